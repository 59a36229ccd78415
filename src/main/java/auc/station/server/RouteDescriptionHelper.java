/*
 * Marshals the RouteDescription type, the Point array that getRoute returns. write sends the
 * element count as a CORBA long followed by each point through PointHelper, and read consumes the
 * same layout. type lazily builds and caches an alias over an unbounded Point sequence, and insert
 * and extract carry arrays inside an Any.
 */
package auc.station.server;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class RouteDescriptionHelper
{
  private static String  _id = "IDL:auc/station/server/RouteDescription:1.0";

  public static void insert (Any a, Point[] that)
  {
    OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // The Any ends up holding the encoded form, which is read back from the temporary stream.
    a.read_value (out.create_input_stream (), type ());
  }

  public static Point[] extract (Any a)
  {
    return read (a.create_input_stream ());
  }

  private static TypeCode __typeCode = null;
  synchronized public static TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = auc.station.server.PointHelper.type ();
      // A bound of 0 means the sequence has no maximum length.
      __typeCode = ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = ORB.init ().create_alias_tc (auc.station.server.RouteDescriptionHelper.id (), "RouteDescription", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Point[] read (InputStream istream)
  {
    Point value[] = null;
    int _len0 = istream.read_long ();
    // The count that was read sizes the array before any point is decoded.
    value = new Point[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = auc.station.server.PointHelper.read (istream);
    return value;
  }

  public static void write (OutputStream ostream, Point[] value)
  {
    // The value must not be null, because its length is written first.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      auc.station.server.PointHelper.write (ostream, value[_i0]);
  }

}
