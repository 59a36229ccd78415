/*
 * Marshals Job arrays as the Jobs sequence type. write sends the length and then each element
 * through JobHelper, and read rebuilds the array in the same order. type() wraps the Job TypeCode
 * in a sequence and then an alias, and builds it only once.
 */
package auc.database.server;


/** Array with jobs structure */
abstract public class JobsHelper
{
    private static String  _id = "IDL:auc/database/server/Jobs:1.0";

    public static void insert (org.omg.CORBA.Any a, Job[] that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static Job[] extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            __typeCode = auc.database.server.JobHelper.type ();
            // A bound of 0 makes the sequence unbounded, and the alias then gives it the Jobs
            // repository id.
            __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
            __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (auc.database.server.JobsHelper.id (), "Jobs", __typeCode);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static Job[] read (org.omg.CORBA.portable.InputStream istream)
    {
        Job value[] = null;
        // The element count comes first on the stream. A count of 0 gives an empty array, and each
        // following Job is read in order.
        int _len0 = istream.read_long ();
        value = new Job[_len0];
        for (int _o1 = 0;_o1 < value.length; ++_o1)
            value[_o1] = auc.database.server.JobHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, Job[] value)
    {
        // value must not be null because its length is written first. Each element is then passed
        // to JobHelper.write.
        ostream.write_long (value.length);
        for (int _i0 = 0;_i0 < value.length; ++_i0)
            auc.database.server.JobHelper.write (ostream, value[_i0]);
    }

}
