/*
 * Marshals the FieldDescription struct in member order: the name, the boundary as a Point
 * sequence, the exclusion zones and then the subfields, each sequence as a CORBA long count
 * followed by its elements. The subfields recurse through FieldDescriptionsHelper, so the type
 * code refers back to this struct through a recursive type code.
 */
package auc.station.server;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class FieldDescriptionHelper
{
  private static String  _id = "IDL:auc/station/server/FieldDescription:1.0";

  private static TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static TypeCode type ()
  {
    if (__typeCode == null)
    {
      // While the members are built, a nested call returns a recursive reference to this struct.
      if (__active)
        return ORB.init ().create_recursive_tc (_id);
      __active = true;
      StructMember[] _members0 = new StructMember [4];
      _members0[0] = new StructMember ("name", ORB.init ().create_string_tc (0), null);
      _members0[1] = new StructMember ("polygon", ORB.init ().create_sequence_tc (0, PointHelper.type ()), null);
      _members0[2] = new StructMember ("exclusionZones", ORB.init ().create_sequence_tc (0, ExclusionZoneDescriptionHelper.type ()), null);
      _members0[3] = new StructMember ("subFields", ORB.init ().create_sequence_tc (0, FieldDescriptionHelper.type ()), null);
      __typeCode = ORB.init ().create_struct_tc (FieldDescriptionHelper.id (), "FieldDescription", _members0);
      __active = false;
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static FieldDescription read (InputStream istream)
  {
    FieldDescription value = new FieldDescription ();
    value.name = istream.read_string ();
    value.polygon = RouteDescriptionHelper.read (istream);
    int _len0 = istream.read_long ();
    value.exclusionZones = new ExclusionZoneDescription[_len0];
    for (int _o1 = 0;_o1 < value.exclusionZones.length; ++_o1)
      value.exclusionZones[_o1] = ExclusionZoneDescriptionHelper.read (istream);
    value.subFields = FieldDescriptionsHelper.read (istream);
    return value;
  }

  public static void write (OutputStream ostream, FieldDescription value)
  {
    ostream.write_string (value.name);
    RouteDescriptionHelper.write (ostream, value.polygon);
    ostream.write_long (value.exclusionZones.length);
    for (int _i0 = 0;_i0 < value.exclusionZones.length; ++_i0)
      ExclusionZoneDescriptionHelper.write (ostream, value.exclusionZones[_i0]);
    FieldDescriptionsHelper.write (ostream, value.subFields);
  }

}
