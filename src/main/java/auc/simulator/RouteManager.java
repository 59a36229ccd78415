/*
 * Lazily created singleton holding the current route, which is rebuilt from an array of points
 * whenever setCurrentRoute is called.
 */
package auc.simulator;

import auc.field.Route;
import auc.geom.Vector2D;

public class RouteManager
{

	/**
	  This should always reflect what the user invokes as the current route.
	**/
	protected   Route mRoute	= null;

	/**
	  Singleton reference.
	**/
	protected static RouteManager mManager = null;

	/**
	  The RouteManager is a singleton.
	**/
	protected RouteManager()
	{ }

	/**
	  Return a RouteManager reference.
	**/
	public static RouteManager getInstance()
	{
	   if(mManager == null)
	   {
	     mManager = new RouteManager();
	   }
	   return mManager;
	}

     public Route getCurrentRoute()
     {
		return mRoute;
     }

     public void setCurrentRoute(Vector2D[] inRoutePoints)
     {
       // Each call replaces the previous route; coordinates are cast to int, which truncates
       // toward zero, so 3.7 becomes 3 and -2.5 becomes -2.
       mRoute = new Route();
       for(int i = 0; i < inRoutePoints.length; i++)
       {
          Vector2D v = new Vector2D((int) inRoutePoints[i].x, (int) inRoutePoints[i].y);
          mRoute.addPoint(v);
       }
     }
}
