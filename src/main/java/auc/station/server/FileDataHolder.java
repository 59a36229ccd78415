/*
 * Holder that lets a byte array of file contents travel as an out or inout parameter. It marshals
 * through FileDataHelper and reports that helper's type code.
 */
package auc.station.server;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FileDataHolder implements Streamable
{
  /**
   * Null until it is set by the constructor or by _read.
   */
  public byte[] value = null;

  public FileDataHolder ()
  {
  }

  public FileDataHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = FileDataHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    FileDataHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return FileDataHelper.type ();
  }

}
