/*
 * Holder that lets an ExclusionZoneDescription travel as an out or inout parameter. _read and
 * _write delegate to ExclusionZoneDescriptionHelper, and _type returns that helper's type code.
 */
package auc.station.server;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ExclusionZoneDescriptionHolder implements Streamable
{
  /**
   * Null until it is set through the constructor or filled by _read.
   */
  public ExclusionZoneDescription value = null;

  public ExclusionZoneDescriptionHolder ()
  {
  }

  public ExclusionZoneDescriptionHolder (ExclusionZoneDescription initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = ExclusionZoneDescriptionHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    ExclusionZoneDescriptionHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return ExclusionZoneDescriptionHelper.type ();
  }

}
