/*
 * Assembles a Route from two Segments and prints it. The second Segment starts at (30,30), not at
 * the current end (10,10), so addSegment first inserts a connector, and three segments are
 * printed.
 */
package auc.field;

import auc.geom.Vector2D;

public class testroute
{
	/**
	 * Example of a route being assembled from segments.
	 */
    public static void main(String args[])
    {
    	//Takes multiple segments and assembles them into a route
        Route r = new Route();
        
        //Segments of the main route
        Segment newseg = new Segment();
        newseg.addPoint(new Vector2D(0,0));
        newseg.addPoint(new Vector2D(10,10));
        r.addSegment(newseg);
        	
        Segment newseg2 = new Segment();
        newseg2.addPoint(new Vector2D(30,30));
        newseg2.addPoint(new Vector2D(10,10));
        r.addSegment(newseg2);
        	
        System.out.println("" + r);
	}

}
