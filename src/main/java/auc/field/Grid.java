/*
 * Places a Grid2D lattice over a Field and keeps only lattice points inside the field's boundary
 * and outside its exclusion zones. The lattice comes either from readData, which parses a header
 * line and per-cell application rates from text and anchors the lattice at the boundary's minimum
 * corner, or from a subclass assigning grid2D directly. getArray and getPoints both read grid2D
 * and the field's boundaryReference1, so both must be set first.
 */
package auc.field;

import auc.geom.Grid2D;
import auc.geom.Vector2D;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Grid classes define a two-dimensional grid in a geographical coordinate
 * system, backed by a Grid2D. 
 * For this particular reading data from text readers are added
 */
public class Grid
{
    /* Reference to the field the grid is applied to. */
	protected Field fieldReference = null;

	/** Grid reference */
	protected Grid2D grid2D = null;


	protected String minLatitude;
	protected String minLongitude;
	protected long numberOfRows;
	protected long numberOfCols;
	protected long cellLatLength;
	protected long cellLongLength;
	protected String cellUnit;
	protected long inclination;
	protected long inclLatitude;
	protected long inclLongtitude;
	/**
	 * Indexed [col - 1][row - 1] with the 1-based row and column numbers from the data lines;
	 * cells with no data line stay null.
	 */
	protected Long appRate[][];
// extra params
	protected long cellLatX;
	protected long cellLatY;
	protected long cellLongX;
	protected long cellLongY;

	/**
	 * Parsing happens here, and readData reads the field's boundary, so f must have
	 * boundaryReference1 set before construction.
	 */
	public Grid(Field f, Reader r)
	{
		fieldReference = f;
		readData(r);
	}

	/**
	 * Leaves grid2D null; the caller must assign it before getArray or getPoints.
	 */
	protected Grid(Field f)
	{
		fieldReference = f;
	}

	/**
	 * Getters and setters for grid2D (for saving)
	 */
	public Grid2D getGrid2D()
	{
		return grid2D;
	}
	public void setGrid2D(Grid2D g)
	{
		grid2D = g;
	}

	/**
	 * Generates an array of points on the grid and within the reference field.
	 * Points are null if not inside the field or in an exclusion zone
	 */
	public Vector2D[][] getArray()
	{
		System.out.print("Generating array...");
		int nbValid = 0;
		// Cells that grid2D.getArray returns as null stay null; the rest are rechecked with valid,
		// which also drops points inside exclusion zones.
		Vector2D [][] a = grid2D.getArray( fieldReference.getBoundaryReference1().getPolygon() );
		for (int j = 0; j < a.length; j++)
			for (int k = 0; k < a[j].length; k++)
				if (a[j][k] == null || !fieldReference.valid( a[j][k] ))
					a[j][k] = null;
				else
					nbValid++;

		// Reads a[0], so at least one row is required.
		System.out.println(" " + a.length + "x" + a[0].length
			+ " => " + nbValid + " points OK");
		return a;
	}

	/**
	 * Returns a Vector with the grid points that are within the reference
	 * field
	 */
	public Vector getPoints()
	{
		AbstractList points = grid2D.getPoints( fieldReference.getBoundaryReference1().getPolygon() );
		Vector validPoints = new Vector();
		Vector2D curPoint;
		for (Iterator i = points.iterator(); i.hasNext(); )
		{
			curPoint = (Vector2D) i.next();
			// valid rechecks the boundary and removes points that fall in an exclusion zone.
			if (fieldReference.valid( curPoint ))
				validPoints.add(curPoint);
		}
		return validPoints;
	}



/**
 * Read in (Load) data from a text source and build the grid from it
 */
    public void readData(Reader reader)
    {
		System.out.print("Reading grid data...");
		try
		{
			String line_read;
			BufferedReader bfr = new BufferedReader(reader);

			//need to poll until a line starting with a digit is found
			// to skip extra field information
			line_read = bfr.readLine();
			boolean startsWithDigit = false;
			while (line_read != null && !startsWithDigit)
			{
				startsWithDigit = Character.isDigit(line_read.charAt(0));
				if (!startsWithDigit)
					line_read = bfr.readLine();
			}

			// Header fields are semicolon-separated: 0 and 1 minimum latitude and longitude kept
			// as text, 2 rows, 3 columns, 4 to 7 the components of the two cell step vectors, 8 a
			// unit, 9 inclination, 10 inclLatitude; fewer than 11 fields throws
			// ArrayIndexOutOfBoundsException.
			StringTokenizer st = new StringTokenizer(line_read, ";");
			Vector codes = new Vector();
			while (st.hasMoreElements())
			{
				codes.add(st.nextToken());
			}
			minLatitude = (String) codes.elementAt(0);
			minLongitude = (String) codes.elementAt(1);
			numberOfRows =  Long.valueOf((String) codes.elementAt(2));
			numberOfCols =  Long.valueOf((String) codes.elementAt(3));
			cellLatX =  Long.valueOf((String) codes.elementAt(4));
			cellLatY =  Long.valueOf((String) codes.elementAt(5));
			cellLongX =  Long.valueOf((String) codes.elementAt(6));
			cellLongY =  Long.valueOf((String) codes.elementAt(7));
			inclination =  Long.valueOf((String) codes.elementAt(9));
			inclLatitude =  Long.valueOf((String) codes.elementAt(10));
			inclLongtitude =  Long.valueOf((String) codes.elementAt(9));
			// Sized columns by rows; a data line whose row or column is 0 or beyond these sizes
			// throws ArrayIndexOutOfBoundsException.
			appRate = new Long [(int) numberOfCols] [(int) numberOfRows];

			while ((line_read=bfr.readLine())!=null)
			{
				StringTokenizer st1 = new StringTokenizer(line_read, ";");
				long row = Long.valueOf(st1.nextToken());
				long col = Long.valueOf( st1.nextToken());
				appRate [(int)col - 1] [(int)row- 1] = Long.valueOf(st1.nextToken());
			}
		}
		catch (IOException e)
		{
			// A read failure is only printed; the grid below is still built from whatever values
			// were parsed, with (cellLatX, cellLatY) and (cellLongX, cellLongY) as step vectors
			// from the boundary's minimum corner.
			e.printStackTrace();
		}

		//create the grid
		grid2D = new Grid2D(
				fieldReference.getBoundaryReference1().getPolygon().getMin(),
				new Vector2D(cellLatX, cellLatY),
				new Vector2D(cellLongX, cellLongY));

		System.out.println("OK");
	}


    public void setMinLatitude (String value)
    {
    	minLatitude = value;
    }



    public void setMinLongitude (String value)
    {
    	minLongitude = value;
    }
    
    public void setNumberOfRows(long value)
    {
    	numberOfRows = value;
    }

    public void setNumberOfCols(long value)
    {
    	numberOfCols = value;
    }
    /**
     * readData never sets cellLatLength, cellLongLength or cellUnit, so these hold only what the
     * setters put in.
     */
    public void setCellLatLength (long value)
    {
    	cellLatLength = value;
    }
    public void setCellLongLength (long value)
    {
    	cellLongLength = value;
    }
    public void setCellUnit (String value)
    {
    	cellUnit = value;
    }
    public void setInclination (long value)
    {
    	inclination = value;
    }
    public void setInclLatitude (long value)
    {
    	inclLatitude = value;
    }
    public void setInclLongtitude (long value)
    {
    	inclLongtitude = value;
    }
	
	public String getMinLatitude ()
	{
		return minLatitude;
	}
	
	public long getNumberOfRows()
	{
		return numberOfRows;
	}
	
	public long getCellLatLength()
	{
		return cellLatLength;
	}

	public String getCellUnit()
	{
		return cellUnit;
	}
    public long getInclLatitude ()
    {
    	return inclLatitude;
    }
    
	public String getMinLongitude ()
	{
		return minLongitude;
	}

	public long getCellLongLength()
	{
		return cellLongLength;
	}
	
	public long getInclLongtitude()
	{
		return inclLongtitude;
	}
	
	public long getNumberOfCols()
	{
		return numberOfCols;
	}

	public long getInclination()
	{
		return inclination;
	}
    
	/**
	 * Returns the array itself, so callers share and can change the stored rates.
	 */
	public Long[][] getAppRate(){
		return appRate;
	}
}
