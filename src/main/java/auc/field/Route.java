/*
 * Builds a path through 2D points and keeps two lists side by side: the points, and the Segment
 * pieces that join consecutive points. It also keeps a running length and a cost. Points and
 * pieces come in through addPoint, the addSegment overloads and append. Each of these inserts a
 * connecting segment when the new piece does not start at the current end, so the route stays
 * continuous. The cost stays infinite until getCost(field, evaluator) rebuilds every segment
 * through the evaluator, and compareTo then ranks routes by that cached cost.
 */
package auc.field;

import auc.algo.CostEvaluator;
import auc.geom.Vector2D;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public class Route implements Comparable
{
	public boolean debug = false;
	
	//Route cost and length
	/**
	 * cost starts infinite, meaning not yet evaluated or unusable; getCost with arguments
	 * overwrites it and clear restores it.
	 */
	protected double cost = Double.POSITIVE_INFINITY;
	protected double length = 0;
	
	//list of points and list of segments
	protected Vector points;
	protected Vector segments;
	
	/** Main constructor
	 * 
	 */
	public Route()
	{ 
		points = new Vector();
		segments = new Vector();
	}
	
	/**
	 * Constructor that reads a route from a file
	 * 
	 * @param filename
	 * @see readFromFile()
	 * 
	 */
	public Route(String filename)
	{
		this();
		readFromFile(filename);
	}
	
	/** Adds a new point to the route
	 * 
	 * @param point
	 * @return
	 */
	public Route addPoint(Vector2D point)
	{
		//code to add line segment
		if (!points.isEmpty())
		{
			// Each point after the first gets a two-point Segment from the previous end, and
			// length grows by their distance; adding (0,0) then (3,4) adds 5.
			Vector2D lastpoint = (Vector2D)points.lastElement();
			length = length + lastpoint.distance(point);
			Route seg = new Segment();
			seg.points.add(lastpoint);
			seg.points.add(point);
			segments.add(seg);
		}

		//Quick error check
		if (debug)
			if (points.contains(point))
			{
				System.out.println("WARNING: You are adding a " + point + " to " + this + " that is already there:"); 
				//crash the program so the warning shows up
				int i = 0/0;
			}
		
		points.add(point);

		return this;
	}
	
	/**
	 * Adds start-end as one Segment. When start is not the current end, the recursive call first
	 * adds a connector from that end to start, and that call records start in points; on an empty
	 * route start is recorded here, and then end is appended.
	 */
	public Route addSegment(Vector2D start, Vector2D end)
	{
		Route route_new = new Segment();
		
		route_new.addPoint(start);
		route_new.addPoint(end);

		//if this is not the first segment, make sure connects nicely
		if (!points.isEmpty())
		{
			Vector2D lastpoint = (Vector2D)points.lastElement();
			
			if (!start.equals(lastpoint))
				addSegment(lastpoint, start);
		}
		else
			points.add(start);
		
		segments.add(route_new);
		length = length + route_new.getLength();
		points.add(end);

		return this;
	}
	
	public Route addSegment(Segment in)
	{
		// The passed Segment object itself is stored, so later changes to it show up in this
		// route. A gap to its first point is bridged through addPoint, and a one-point Segment
		// contributes only that point.
		if (!in.points.isEmpty())
		{
			Vector2D curpoint = (Vector2D)in.points.firstElement();
			Vector2D lastpoint = null;
			//If we are adding to an existing route, connect to its end
			if (!points.isEmpty())
			{
				lastpoint = (Vector2D)points.lastElement();
		
				if (!lastpoint.equals(curpoint))
					addPoint(curpoint);
			}
			else
				points.add(curpoint);
			//Add the segment if it is not a single point
			if(in.points.size()>1)
			{
				segments.add(in);
				lastpoint = (Vector2D)in.points.lastElement();
				length = length + in.getLength();
				cost = cost + in.cost;
				//Add the endpoint of the segment
				//Make sure the points to be added are unique
				if (debug)
					if (points.contains(lastpoint))
					{
						System.out.println("WARNING: You are adding a " + lastpoint + " to " + this + " that is already there:"); 
						//crash the program so the warning shows up
						int i = 0/0;
					}
				points.add(lastpoint);
			}	
		}
		return this;
	}
	
	/**
	 * Feeds each point to addPoint in iteration order, so every consecutive pair becomes a
	 * segment.
	 */
	public Route addAllPoints(Iterator it)
	{			
		while(it.hasNext())
		{
			Vector2D current = (Vector2D)it.next();
			addPoint(current);
		}
		return this;
	}
	
	public Route addAllPoints(Vector vec)
	{			
		return addAllPoints(vec.iterator());
	}
	
	/**
	 * Appends a Route to the existing route connecting the ends if needed
	 * @param route
	 * @return
	 */
	public Route append(Route route)
	{
		// Both routes must hold at least one point, because lastElement and firstElement throw
		// NoSuchElementException on an empty Vector. A gap between them is bridged by a connector
		// before the other route's segments are appended one by one.
		Vector2D lastpoint = (Vector2D)points.lastElement();
		Vector2D firstpoint = (Vector2D)route.points.firstElement();
		if (lastpoint!=null && firstpoint!=null && !lastpoint.equals(firstpoint))
			addSegment(lastpoint,firstpoint);
		Iterator segs = route.segmentIterator();
		while (segs.hasNext())
			this.addSegment((Segment)segs.next());
		return this;
	}
	
	//resets the contents of this object
	public void clear()
	{
		length = 0;
		cost = Double.POSITIVE_INFINITY;
		points.clear();
		segments.clear();
	}
	
	
	/**
	 * Returns the last computed cost of the route.
	 * @return
	 */
	public double getCost()
	{
		// Passing nulls makes the overload below return the cached value without recomputing.
		return getCost(null, null);
	}
	
	//If we have already gotten the cost we don't need to pass in the parameters
	public double getCost(Field field, CostEvaluator evaluator)
	{
		if (evaluator == null || field == null)
			return cost;
			
		// Stored segments are discarded and rebuilt one leg per consecutive pair of points, so n
		// points give n-1 evaluator segments whose lengths and costs are summed. A single point
		// leaves the total at 0, which becomes infinity below.
		segments.clear();
		cost = 0;
		length = 0;
		
		//Go through all our points that will be visited and make sure we consider their costs
		if (!points.isEmpty())
		{
			Iterator i = points.iterator();
			Vector2D lastpoint = (Vector2D)i.next();
			Vector2D currentpoint;
			Route seg = null;
			while (i.hasNext())
			{
				currentpoint = (Vector2D)i.next();
				
				//use the algorithm to get the route between the two points
				seg = evaluator.getSegment(field, lastpoint, currentpoint);
				segments.add(seg);
				length = length + seg.getLength();
				cost = cost + seg.cost;
				lastpoint = currentpoint;
			}
		}


		//A route without cost is treated as unusable
		if (cost==0)
			cost=Double.POSITIVE_INFINITY;
		
		return cost;
	}
	
	public double getLength()
	{
		return length;
	}
	
	
	
	public int getPointCount()
	{
		return points.size();
	}
	
	public Vector2D[] dumpAllPoints()
	{
		Vector all_pts = new Vector();
		
		// Flattens the points of every stored segment in order. A point is skipped only when it is
		// the same object as the one just added, such as the shared end of two segments built by
		// addPoint.
		Iterator i = segments.iterator();
		while (i.hasNext())
		{
			Segment route = (Segment)i.next();
			Iterator j = route.iterator();
			while (j.hasNext())
			{
				Vector2D v = (Vector2D)j.next();
				Vector2D last = null;
				if (!all_pts.isEmpty())
					last = (Vector2D)all_pts.lastElement();
				if (v!=last)
				{
					all_pts.add(v);
				}
			}

		}
		return (Vector2D[])all_pts.toArray(new Vector2D[0]);
	}
	
	public Iterator iterator()
	{
		return points.iterator();
	}
	
	public Iterator segmentIterator()
	{
		return segments.iterator();
	}
	
	public int compareTo(Object in)
	{
		// Lower cost sorts first, so costs 5 and 8 give -1; when either cost is zero the routes
		// are ranked by length instead.
		Route route = (Route)in;
		
		//return -1 if this route is less(better) than the other.
		
		//if either cost is zero, compare by length
		if (cost * route.getCost() == 0)
		{
			if (length < route.getLength())
				return -1;
			else if(length > route.getLength())
				return 1;
			else
				return 0;
		}
		else if(cost < route.getCost())
			return -1;
		else if (cost > route.getCost())
			return 1;
		else
			return 0;
	}
	
	public String toString()
	{
		String out = new String("Route(");
		for(Segment route : (Vector<Segment>)segments)
			out += route;
		out += ")";
		return out;
	}
	
	/**Reads a route file: the number of points, then x and y of each point on separate lines.
	 * 
	 * 
	 * @param file
	 */
	private void readFromFile(String file)
	{
		try
		{
			//open the file
			FileReader fin = new FileReader(file);
			
			//Used to read in the character data a line at a time
			BufferedReader myInput = new BufferedReader(fin);
			
			String line = myInput.readLine(); //get the number of points in the route
			// A non-numeric line, or a file shorter than the count declares, throws
			// NumberFormatException out of the constructor. A missing file or a read error is only
			// printed, and the route keeps whatever points were read.
			int num_pts = Integer.parseInt(line);
			
			for(int index = 0; index < num_pts; index++)
			{
				int xpt = Integer.parseInt(myInput.readLine());
				int ypt = Integer.parseInt(myInput.readLine());
				this.addPoint(new Vector2D(xpt, ypt)); //add the point to the route
			}
			myInput.close();
			
		}
		
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
	}
	
	

}
