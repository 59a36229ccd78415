/*
 * Holds a Polygon2D together with numeric record values that are only stored and returned. Static
 * helpers compute the signed area and centroid of a java.awt.Polygon, and the two loaders fill the
 * polygon from text: a vertex count line, then one line for x and one for y per vertex.
 */
package auc.field;

import auc.geom.Polygon2D;
import auc.geom.Vector2D;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * This class represents the polygons storage class of the JPD file structure
 */
public class JPDPolygon
{
	private long polygonNumber;
	private long pointNumber;
	private long pointLattitude;
	private long pointLongitude;
	private long applicationRate;
	private Polygon2D polygon; // this is the polygon data.

	public void setPolygon(Polygon2D polygon) 
	{
		this.polygon = polygon;
	}

	public Polygon2D getPolygon() 
	{
		return polygon;
	}

	public void setPolygonNumber(long polygonNumber) {
		this.polygonNumber = polygonNumber;
	}

	public long getPolygonNumber() {
		return polygonNumber;
	}

	public void setPointNumber(long pointNumber) {
		this.pointNumber = pointNumber;
	}

	public long getPointNumber() {
		return pointNumber;
	}

	public void setPointLattitude(long pointLattitude) {
		this.pointLattitude = pointLattitude;
	}

	public long getPointLattitude() {
		return pointLattitude;
	}

	public void setPointLongitude(long pointLongitude) {
		this.pointLongitude = pointLongitude;
	}

	public long getPointLongitude() {
		return pointLongitude;
	}

	public void setApplicationRate(long applicationRate) {
		this.applicationRate = applicationRate;
	}

	public long getApplicationRate() {
		return applicationRate;
	}
	

	
	/** Calculates the Centroid of a polygon
		*/
    public static Point calculateCentroidLocation(Polygon poly)
    {
        // Shifting by the bounding box origin makes every coordinate non-negative; the offset is
        // subtracted again when the result is built.
        final Rectangle rect = poly.getBounds();

        // workaround to deal with cases where some coordinates are
        // negative
        final double xoffset = 0 - rect.x;
        final double yoffset = 0 - rect.y;
        double cx = 0;
        double cy = 0;

        final double A = calculateArea(poly);

        // A zero area, as for collinear points, would divide by zero below, so the bounding box
        // center is returned instead.
        if (A == 0)
        {
            return new Point((int)(rect.x+rect.width/2.0),(int)(rect.y+rect.height/2.0));
        }
        double xi, xi1, yi, yi1;
        // Each point is paired with the next, and the last with the first, so the closing edge
        // counts whether or not the last point repeats the first.
        for (int i=0; i<poly.npoints;i++)
        {
            xi  = poly.xpoints[i]+xoffset; // have to offset the coordinates to deal with "negative bounding box coordinates".
            xi1 = poly.xpoints[(i+1)%poly.npoints]+xoffset;
            yi  = poly.ypoints[i]+yoffset; // do it ..
            yi1 = poly.ypoints[(i+1)%poly.npoints]+yoffset;
            // The numerators and A change sign together with vertex order, so orientation does not
            // matter. For the closed square (0,0),(2,0),(2,2),(0,2),(0,0), A is -4 and one edge
            // adds -24 to each sum, giving cx = cy = -24 / -24 = 1.
            cx += (yi - yi1) * (Math.pow(xi, 2) + xi * xi1 + Math.pow(xi1, 2)) / (6 * A);
            cy += (xi1 - xi) * (Math.pow(yi, 2) + yi * yi1 + Math.pow(yi1, 2)) / (6 * A);
        }

        // The int casts truncate the shifted-back centroid toward zero.
        return new Point((int)(cx-xoffset), (int)(cy-yoffset)); // then we have to substract the offsets again!
    }

    /** Calculates the signed area of a polygon
    */

	public static double calculateArea(Polygon poly)
	{
        final Rectangle rect = poly.getBounds();
        // workaround to deal with cases where some coordinates are
        // negative
        double xoffset = 0 - rect.x;
        double yoffset= 0 - rect.y;
        // Trapezoid sum of each edge's x step times its mean height; the square above gives -4, so
        // counterclockwise rings in y-up coordinates come out negative.
        double sub   = 0;

        for (int i=0; i<poly.npoints;i++)
        {
            double xi  = poly.xpoints[i]+xoffset; // have to offset the coordinates to deal with "negative bounding box coordinates".
            double xi1 = poly.xpoints[(i+1)%poly.npoints]+xoffset;
            double yi1 = poly.ypoints[(i+1)%poly.npoints]+yoffset;
            double yi  = poly.ypoints[i]+yoffset; // do it ..
            sub += (xi1 - xi)*((yi1 + yi)/2);
        }

        return sub;
    }
    
    /**
    * This function reads a polygon from a self-made text file
    */
    public void readPolygonFromFile (String fileName)
    {
    	polygon = new Polygon2D();
    	try
    	{
			 FileReader fr = new FileReader(fileName);
	         BufferedReader bfr = new BufferedReader(fr);
	         int nbElem = Integer.parseInt(bfr.readLine());
			 for (int j = 0; j < nbElem; j++)
			 {
	          	polygon.addVertex(new Vector2D(Integer.parseInt(bfr.readLine()), Integer.parseInt(bfr.readLine())));
			 }
			 bfr.close();
    	}
		catch(FileNotFoundException fne)
		{
			fne.printStackTrace();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
    }
    
    /**
     * read the polygon from a Reader (e.g. StringReader)
     */
    public void readPolygonFromStream(Reader reader)
    {
		// Same format as readPolygonFromFile; the reader is wrapped here but not closed.
		polygon = new Polygon2D();
		try
		{
			BufferedReader bfr = new BufferedReader(reader);
			int nbElem = Integer.parseInt(bfr.readLine());
			for (int j = 0; j < nbElem; j++)
			{
				polygon.addVertex(new Vector2D(Integer.parseInt(bfr.readLine()), Integer.parseInt(bfr.readLine())));
			}
		}
		catch(FileNotFoundException fne)
		{
			fne.printStackTrace();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
    }

}
