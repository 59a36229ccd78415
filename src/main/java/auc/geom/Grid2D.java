/*
 * Maps between real plane coordinates and a possibly skewed grid spanned by two cell vectors,
 * cellLat and cellLong, anchored at gridZero. toGridCoord and toRealCoord convert in each
 * direction. getPoints and getArray enumerate grid points over a polygon, and crosses counts the
 * grid lines passed along a Segment. getPoints and getArray both move gridZero, so every
 * conversion made afterwards uses the new origin.
 */
package auc.geom;

import auc.field.Segment;

import java.util.Iterator;
import java.util.Vector;

/** A class for assigning a two-dimensional grid onto the 2D coordinate system.
 * Two vectors in the plane will define the grid dimensions.
 * 
 *
 */
public class Grid2D
{
	protected Vector2D gridZero = null;
	protected Vector2D cellLat = null;
	protected Vector2D cellLong = null;
	
	/** Creates a new grid with specified dimensions
	 */
	public Grid2D(Vector2D init_zero, Vector2D init_lat, Vector2D init_long)
	{
		// The constructor, getters and setters all copy vectors, so no caller shares the grid's
		// own instances.
		gridZero = new Vector2D(init_zero);
		cellLat = new Vector2D(init_lat);
		cellLong = new Vector2D(init_long);
	}
	
	/*
	 * Accessor and Mutator methods
	 */
	public void setCellLat(Vector2D in)
	{
		cellLat = new Vector2D(in);
	}
	
	public Vector2D getCellLat()
	{
		return new Vector2D(cellLat);
	}
	
	public void setCellLong(Vector2D in)
	{
		cellLong = new Vector2D(in);
	}
	
	public Vector2D getCellLong()
	{
		return new Vector2D(cellLong);
	}
	
	public void setZeroPoint(Vector2D in)
	{
		gridZero = new Vector2D(in);
	}
	
	public Vector2D getZeroPoint()
	{
		return new Vector2D(gridZero);
	}
	
	/** Converts a real coordinate to the coordinate grid.
	 * 
	 * Assumes that gridzero is the 0,0 point of the grid.
	 * Units are such that cell width and height are 1 unit.
	 * 
	 * @param real
	 * @return
	 */
	public Vector2D toGridCoord(Vector2D real)
	{
		//Create temp variables to deal with length and position
		double lat_length = cellLat.abs();
		double long_length = cellLong.abs();
		
		//The lat vector will be in that parsed out direction
		Vector2D lat_dir = new Vector2D(cellLat).normalize();
		
		//Get the point translated from gridZero
		Vector2D projection_point = new Vector2D(real).subtract(gridZero);
		
		// The offset from gridZero is split in two steps. First comes a cellLong multiple, taken
		// from the part perpendicular to cellLat divided by the cell's perpendicular height; then
		// a cellLat multiple from what remains. For unit axes at the origin, (2,3) has
		// perpendicular part (0,3), giving long_index 3, and remainder (2,0), giving lat_index 2.
		double alpha = cellLat.angle(cellLong);
		double theta = cellLat.angle(projection_point);
		
		//find the component along the latitude lines
		Vector2D LatPortion = new Vector2D();
		Vector2D OrthoPortion = new Vector2D();
		LatPortion.set(lat_dir).multiply(projection_point.abs()).multiply(Math.cos(theta));
		OrthoPortion.set(projection_point).subtract(LatPortion);
		
		//find out how many (fractional) long cells we have just gone past.
		double long_index = (OrthoPortion.abs())/long_length/Math.sin(alpha);
		// The lengths are unsigned, so the sign of the long index is recovered from the angle theta
		// between cellLat and the offset, and that of the lat index from the direction of what
		// remains.
		if (theta<0 || theta>Math.PI)
			long_index = -long_index;
		
		//Find then the component of lat we have just jumped
		LatPortion.set(cellLong).multiply(long_index);
		OrthoPortion.set(projection_point).subtract(LatPortion);
		
		//Find out how many lat cells we have jumped
		double lat_index = (OrthoPortion.abs())/lat_length;
		if (Math.abs(cellLat.angle(OrthoPortion))>Math.PI/2)
			lat_index = -lat_index;
		
		return new Vector2D(lat_index, long_index);
	}
	
	/** Converts a grid coordinate to a real coordinate.
	 * 
	 * Assumes that gridzero is the 0,0 point of the grid.
	 * Units are such that cell width and height are 1 unit.
	 * 
	 * @param pos
	 * @return
	 */
	public Vector2D toRealCoord(Vector2D pos)
	{
		// Inverse of toGridCoord: gridZero plus pos.x times cellLat plus pos.y times cellLong.
		// With zero (5,5), cellLat (2,0), cellLong (0,3) and pos (1,2), the result is (7,11).
		Vector2D gotwhat = new Vector2D(gridZero);
		
		Vector2D goingto = new Vector2D();
		goingto.set(cellLat).multiply(pos.x);
		gotwhat.add(goingto);
		
		goingto.set(cellLong).multiply(pos.y);
		gotwhat.add(goingto);
		
		return gotwhat;
	}
		
	//returns the grid points that lie inside the polygon.
	public Vector getPoints(Polygon2D poly)
	{
		// Steps gridZero by whole cellLat and then whole cellLong multiples toward the
		// bounding-box centre. It then walks grid rows outward from there in both directions while
		// they stay within radius of the centre, collecting every grid point the polygon contains.
		Vector<Vector2D> pts = new Vector();
		//get the min, max and center point
		Vector2D A = new Vector2D(), B = new Vector2D(), center = new Vector2D(poly.getMin()).add(poly.getMax()).multiply(0.5);
		//radius = the distance to outside the polygon
		double radius = center.distance(poly.getMin());
		
		//Move the grid zero point close to the polygon center
		//project the zero point onto the lat vector to find is horizontal distance from center
		A.set(gridZero).subtract(center).rotate(-cellLat.angleX());
		int xa = (int)(A.x/cellLat.abs());
		A.set(cellLat).multiply(xa);
		//now, subtract from grid to get it real.
		gridZero.subtract(A);
		
		//project the zero point onto the lon vector to find is horizontal distance from center
		A.set(gridZero).subtract(center).rotate(-cellLong.angleX());
		xa = (int)(A.x/cellLong.abs());
		A.set(cellLong).multiply(xa);
		//now, subtract from grid to get it real.
		gridZero.subtract(A);
		
		// The radius is half the box diagonal, widened by how far the moved zero still lies from
		// the centre.
		radius = radius + gridZero.distance(center);
		A.set(gridZero);
		//Stretch around center till all lateral extents are checked (proj area)
		while(center.distance(A)<=radius)
		{
			//Travel along the longitude in the positive direction
			B.set(A);
			while(center.distance(B)<=radius)
			{
				if(poly.contains(B))
					pts.add(new Vector2D(B));
				B.add(cellLong);
			}
			//Travel along the longitude in the negative direction
			B.set(A);
			B.subtract(cellLong);
			while(center.distance(B)<=radius)
			{
				if(poly.contains(B))
					pts.add(new Vector2D(B));
				B.subtract(cellLong);
			}
			
			A.add(cellLat);
		}

		//Stretch around center in the other lateral extent for the other half (proj area)
		A.set(gridZero).subtract(cellLat);
		while(center.distance(A)<=radius)
		{
			//Travel along the longitude in the positive direction
			B.set(A);
			while(center.distance(B)<=radius)
			{
				if(poly.contains(B))
					pts.add(new Vector2D(B));
				B.add(cellLong);
			}
			
			//Travel along the longitude in the negative direction
			B.set(A);
			B.subtract(cellLong);
			while(center.distance(B)<=radius)
			{
				if(poly.contains(B))
					pts.add(new Vector2D(B));
				B.subtract(cellLong);
			}
			
			A.subtract(cellLat);
		}
		return pts;
	}
	
	public Vector2D[][] getArray(Polygon2D poly)
	{
		Polygon2D grid_view = new Polygon2D();
		Vector2D current_pt;
		//temporarily get the min and max of the polygon in grid coords
		for(Iterator i = poly.getVertexIterator(); i.hasNext();)
		{
			current_pt = (Vector2D)i.next();
			//Convert the current point from the real grid to the grid that the polygon is sized on.
			current_pt = toGridCoord(current_pt);
			grid_view.addVertex(current_pt);
		}
		
		//Get the min and max points of the polygon
		Vector2D min_rect = grid_view.getMin();
		Vector2D max_rect = grid_view.getMax();
		
		// Only whole grid indices strictly above the minimum are kept. A minimum of 0.4 rounds up
		// to 1 and a maximum of 3.7 down to 3, giving 3 positions; a minimum of exactly 1.0
		// becomes 2.
		min_rect.x = Math.floor(min_rect.x)+1;
		min_rect.y = Math.floor(min_rect.y)+1;
		max_rect.x = Math.floor(max_rect.x);
		max_rect.y = Math.floor(max_rect.y);
		int lat_count = (int)(max_rect.x-min_rect.x+1);
		int lon_count = (int)(max_rect.y-min_rect.y+1);
		
		//Reset the gridZero in real coordinates
		gridZero.set(toRealCoord(min_rect));
		//initialize the array to the recalculated boundaries
		Vector2D ret_array[][] = new Vector2D[lat_count][lon_count];
		
		// gridZero has just been moved to the first kept index. Cell [lat][lon] therefore holds
		// the real point lat cellLat plus lon cellLong away from it, whether or not that point
		// lies inside the polygon.
		for(int lat = 0; lat < ret_array.length; lat++)
		{
			for(int lon = 0; lon < ret_array[lat].length; lon++)
			{
				ret_array[lat][lon] = toRealCoord(new Vector2D(lat, lon));
			}
		}

		return ret_array;
	}
	
	public Vector2D getPoint(int lat, int lon)
	{
		return toRealCoord(new Vector2D(lat,lon));
	}
	
	public Vector2D crosses(Segment road)
	{
		long lat_cross = 0;
		long lon_cross = 0;
		
		// The road needs at least one point, since next on an empty iterator throws
		// NoSuchElementException.
		Iterator i = road.iterator();
		Vector2D lastpoint = (Vector2D)i.next(), curpoint;
		//count the grid lines crossed between consecutive points
		while (i.hasNext())
		{
			curpoint = (Vector2D)i.next();

			Vector2D last_grid = toGridCoord(lastpoint);
			Vector2D cur_grid = toGridCoord(curpoint);
			
			// Each leg adds the change in whole grid index, so only the leg's end points matter:
			// going from grid (0.5,0.5) to (2.3,0.7) adds 2 crossings in x and none in y. The
			// result puts the x count first.
			lat_cross = lat_cross + Math.abs(Math.round(Math.floor(cur_grid.y)-Math.floor(last_grid.y)));
			lon_cross = lon_cross + Math.abs(Math.round(Math.floor(cur_grid.x)-Math.floor(last_grid.x)));
			lastpoint = curpoint;
		}
	
		return new Vector2D(lon_cross, lat_cross);
	}
}
