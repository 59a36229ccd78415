/*
 * Holder that lets a StationServer reference travel as an out or inout parameter, using
 * StationServerHelper for marshalling and the type code.
 */
package auc.station.server;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class StationServerHolder implements Streamable
{
  /**
   * Null until it is set by the constructor or by _read.
   */
  public StationServer value = null;

  public StationServerHolder ()
  {
  }

  public StationServerHolder (StationServer initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = StationServerHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    StationServerHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return StationServerHelper.type ();
  }

}
