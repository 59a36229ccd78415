/*
 * Marshals the FileData type, the raw bytes of a data file: the length as a CORBA long followed
 * by the octets. type lazily caches an alias over an unbounded octet sequence.
 */
package auc.database.server;


abstract public class FileDataHelper
{
    private static String  _id = "IDL:auc/database/server/FileData:1.0";

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
            __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
            __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (FileDataHelper.id (), "FileData", __typeCode);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static byte[] read (org.omg.CORBA.portable.InputStream istream)
    {
        byte value[] = null;
        int _len0 = istream.read_long ();
        value = new byte[_len0];
        istream.read_octet_array (value, 0, _len0);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] value)
    {
        ostream.write_long (value.length);
        ostream.write_octet_array (value, 0, value.length);
    }

}
