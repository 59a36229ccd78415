/*
 * Holder that lets a route's Point array travel as an out or inout parameter, marshalled through
 * RouteDescriptionHelper.
 */
package auc.station.server;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RouteDescriptionHolder implements Streamable
{
  /**
   * Null until it is set by the constructor or by _read.
   */
  public Point[] value = null;

  public RouteDescriptionHolder ()
  {
  }

  public RouteDescriptionHolder (Point[] initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = RouteDescriptionHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    RouteDescriptionHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return RouteDescriptionHelper.type ();
  }

}
