/*
 * Marshals the FieldDescriptions type, an array of FieldDescription. write emits the length as a
 * CORBA long followed by each element through FieldDescriptionHelper, and read consumes the same
 * layout, so both sides must follow that order. type lazily builds and caches an alias type code
 * over an unbounded sequence, and insert and extract move arrays in and out of an Any through
 * these methods.
 */
package auc.station.server;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class FieldDescriptionsHelper
{
  private static String  _id = "IDL:auc/station/server/FieldDescriptions:1.0";

  public static void insert (Any a, FieldDescription[] that)
  {
    OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // The array is first marshalled into a temporary stream and then read back, so the Any holds
    // the encoded value rather than the array object.
    a.read_value (out.create_input_stream (), type ());
  }

  public static FieldDescription[] extract (Any a)
  {
    return read (a.create_input_stream ());
  }

  private static TypeCode __typeCode = null;
  synchronized public static TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = auc.station.server.FieldDescriptionHelper.type ();
      // A bound of 0 marks the sequence as unbounded.
      __typeCode = ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = ORB.init ().create_alias_tc (auc.station.server.FieldDescriptionsHelper.id (), "FieldDescriptions", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static FieldDescription[] read (InputStream istream)
  {
    FieldDescription value[] = null;
    // The length that was read sizes the array before any element is decoded; a negative length
    // makes the allocation throw NegativeArraySizeException.
    int _len0 = istream.read_long ();
    value = new FieldDescription[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = auc.station.server.FieldDescriptionHelper.read (istream);
    return value;
  }

  public static void write (OutputStream ostream, FieldDescription[] value)
  {
    // The value must not be null, because its length is read before any element is written.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      auc.station.server.FieldDescriptionHelper.write (ostream, value[_i0]);
  }

}
