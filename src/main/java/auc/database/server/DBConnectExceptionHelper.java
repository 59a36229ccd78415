/*
 * Marshals DBConnectException, which has no members: on the wire it is only its repository id. type
 * lazily caches the exception type code.
 */
package auc.database.server;


abstract public class DBConnectExceptionHelper
{
    private static String  _id = "IDL:auc/database/server/DBConnectException:1.0";

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (DBConnectExceptionHelper.id (), "DBConnectException", new org.omg.CORBA.StructMember [0]);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static DBConnectException read (org.omg.CORBA.portable.InputStream istream)
    {
        // read and discard the repository id
        istream.read_string ();
        return new DBConnectException ();
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, DBConnectException value)
    {
        // write the repository id
        ostream.write_string (id ());
    }

}
