/*
 * Holder that lets a FieldDescription array travel as an out or inout parameter, using
 * FieldDescriptionsHelper for reading, writing and the type code.
 */
package auc.station.server;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FieldDescriptionsHolder implements Streamable
{
  /**
   * Null until it is set by the constructor or by _read.
   */
  public FieldDescription[] value = null;

  public FieldDescriptionsHolder ()
  {
  }

  public FieldDescriptionsHolder (FieldDescription[] initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = FieldDescriptionsHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    FieldDescriptionsHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return FieldDescriptionsHelper.type ();
  }

}
