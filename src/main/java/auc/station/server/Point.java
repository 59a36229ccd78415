/*
 * Transfer struct for one position: the x and y coordinates as doubles. Route points, boundary
 * points and the platform's position all travel in this form.
 */
package auc.station.server;

import org.omg.CORBA.portable.IDLEntity;

public final class Point implements IDLEntity
{
  public double x = (double)0;
  public double y = (double)0;

  public Point ()
  {
  } // ctor

  public Point (double _x, double _y)
  {
    x = _x;
    y = _y;
  } // ctor

} // class Point
