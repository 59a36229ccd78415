/*
 * Marshals RecordDescription arrays as the RecordDescriptions sequence type. write sends a length
 * and then each element through RecordDescriptionHelper, and read rebuilds the array the same way.
 * The TypeCode is built and cached on the first call to type().
 */
package auc.database.server;


/** Structure which describes basic database record (ID and name pair)*/
abstract public class RecordDescriptionsHelper
{
    private static String  _id = "IDL:auc/database/server/RecordDescriptions:1.0";

    public static void insert (org.omg.CORBA.Any a, RecordDescription[] that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        // Copies the written data back into the Any, so the Any holds the array tagged with the
        // alias TypeCode.
        a.read_value (out.create_input_stream (), type ());
    }

    public static RecordDescription[] extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Synchronized, so concurrent first calls build and cache the TypeCode only once.
     */
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            __typeCode = auc.database.server.RecordDescriptionHelper.type ();
            // A bound of 0 makes the sequence unbounded, and the alias then gives it the
            // RecordDescriptions repository id.
            __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
            __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (auc.database.server.RecordDescriptionsHelper.id (), "RecordDescriptions", __typeCode);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static RecordDescription[] read (org.omg.CORBA.portable.InputStream istream)
    {
        RecordDescription value[] = null;
        // The length prefix sets the array size. For example, a prefix of 3 reads exactly three
        // records in order, and 0 gives an empty array.
        int _len0 = istream.read_long ();
        value = new RecordDescription[_len0];
        for (int _o1 = 0;_o1 < value.length; ++_o1)
            value[_o1] = auc.database.server.RecordDescriptionHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, RecordDescription[] value)
    {
        // value must not be null because its length is written before any element.
        ostream.write_long (value.length);
        for (int _i0 = 0;_i0 < value.length; ++_i0)
            auc.database.server.RecordDescriptionHelper.write (ostream, value[_i0]);
    }

}
