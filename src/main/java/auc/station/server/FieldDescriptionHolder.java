/*
 * Holder that lets a FieldDescription travel as an out or inout parameter. It reads and writes
 * through FieldDescriptionHelper and reports that helper's type code.
 */
package auc.station.server;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FieldDescriptionHolder implements Streamable
{
  /**
   * Null until it is set by the constructor or by _read.
   */
  public FieldDescription value = null;

  public FieldDescriptionHolder ()
  {
  }

  public FieldDescriptionHolder (FieldDescription initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = FieldDescriptionHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    FieldDescriptionHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return FieldDescriptionHelper.type ();
  }

}
