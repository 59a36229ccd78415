/*
 * Marshals the RecordDescription struct: the ID as a CORBA long long, then the name as a string.
 * type lazily caches the struct type code.
 */
package auc.database.server;


abstract public class RecordDescriptionHelper
{
    private static String  _id = "IDL:auc/database/server/RecordDescription:1.0";

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Built once under the class lock and then cached, the same way as the other helpers' type
     * codes.
     */
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
            // The member order here, ID before name, is the order that read and write use on the
            // wire.
            _members0[0] = new org.omg.CORBA.StructMember ("ID", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong), null);
            _members0[1] = new org.omg.CORBA.StructMember ("name", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
            __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (RecordDescriptionHelper.id (), "RecordDescription", _members0);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    /**
     * Nothing is checked: whatever 64-bit ID and string the stream holds are stored as they are.
     */
    public static RecordDescription read (org.omg.CORBA.portable.InputStream istream)
    {
        RecordDescription value = new RecordDescription ();
        value.ID = istream.read_longlong ();
        value.name = istream.read_string ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, RecordDescription value)
    {
        // Writes the same two fields in the same order as read, so a round trip through write then
        // read gives back the same ID and name.
        ostream.write_longlong (value.ID);
        ostream.write_string (value.name);
    }

}
