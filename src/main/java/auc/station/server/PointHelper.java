/*
 * Marshals the Point struct: x and then y, each as a CORBA double. type lazily builds and caches
 * the struct type code.
 */
package auc.station.server;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class PointHelper
{
  private static String  _id = "IDL:auc/station/server/Point:1.0";

  private static TypeCode __typeCode = null;
  /**
   * Synchronized so that concurrent first calls build only one type code; every later call returns
   * the cached one. Both members share the single primitive double type code.
   */
  synchronized public static TypeCode type ()
  {
    if (__typeCode == null)
    {
      TypeCode _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_double);
      StructMember[] _members0 = new StructMember [2];
      _members0[0] = new StructMember ("x", _tcOf_members0, null);
      _members0[1] = new StructMember ("y", _tcOf_members0, null);
      __typeCode = ORB.init ().create_struct_tc (PointHelper.id (), "Point", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  /**
   * Reads x before y, the order write puts them in; reading them the other way round would swap
   * the coordinates.
   */
  public static Point read (InputStream istream)
  {
    Point value = new Point ();
    value.x = istream.read_double ();
    value.y = istream.read_double ();
    return value;
  }

  /**
   * A null value throws NullPointerException before anything is written to the stream.
   */
  public static void write (OutputStream ostream, Point value)
  {
    ostream.write_double (value.x);
    ostream.write_double (value.y);
  }

}
