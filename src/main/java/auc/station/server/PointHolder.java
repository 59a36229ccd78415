/*
 * Holder that lets a Point travel as an out or inout parameter, delegating reading, writing and
 * the type code to PointHelper.
 */
package auc.station.server;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PointHolder implements Streamable
{
  /**
   * Null until it is set by the constructor or by _read.
   */
  public Point value = null;

  public PointHolder ()
  {
  }

  public PointHolder (Point initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = PointHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    PointHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return PointHelper.type ();
  }

}
