/*
 * Marshals the ExclusionZoneDescription struct: the name as a string, then the boundary as a
 * Point sequence (a CORBA long count followed by the points). type lazily caches the struct type
 * code.
 */
package auc.station.server;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ExclusionZoneDescriptionHelper
{
  private static String  _id = "IDL:auc/station/server/ExclusionZoneDescription:1.0";

  private static TypeCode __typeCode = null;
  synchronized public static TypeCode type ()
  {
    if (__typeCode == null)
    {
      StructMember[] _members0 = new StructMember [2];
      _members0[0] = new StructMember ("name", ORB.init ().create_string_tc (0), null);
      _members0[1] = new StructMember ("polygon", ORB.init ().create_sequence_tc (0, PointHelper.type ()), null);
      __typeCode = ORB.init ().create_struct_tc (ExclusionZoneDescriptionHelper.id (), "ExclusionZoneDescription", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static ExclusionZoneDescription read (InputStream istream)
  {
    ExclusionZoneDescription value = new ExclusionZoneDescription ();
    value.name = istream.read_string ();
    value.polygon = RouteDescriptionHelper.read (istream);
    return value;
  }

  public static void write (OutputStream ostream, ExclusionZoneDescription value)
  {
    ostream.write_string (value.name);
    RouteDescriptionHelper.write (ostream, value.polygon);
  }

}
