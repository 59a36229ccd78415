/*
 * Moves DBServer object references to and from CORBA streams and Any values, and narrows plain
 * CORBA references to DBServer. The TypeCode is built once from the repository id and cached.
 * insert, read and narrow all depend on it or on id().
 */
package auc.database.server;


/** AUC DBServer interface */
public abstract class DBServerHelper
{
    private static String  _id = "IDL:auc/database/server/DBServer:1.0";

    public static void insert (org.omg.CORBA.Any a, DBServer that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        // Loads the reference just written back into the Any, so the Any ends up holding it under
        // the DBServer TypeCode.
        a.read_value (out.create_input_stream (), type ());
    }

    public static DBServer extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Synchronized, so concurrent first calls build the cached TypeCode only once.
     */
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (DBServerHelper.id (), "DBServer");
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static DBServer read (org.omg.CORBA.portable.InputStream istream)
    {
        // Reads the reference with _DBServerStub as the expected stub class, then narrows it; this
        // can throw BAD_PARAM.
        return narrow (istream.read_Object (_DBServerStub.class));
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, DBServer value)
    {
        ostream.write_Object ((org.omg.CORBA.Object) value);
    }

    public static DBServer narrow (org.omg.CORBA.Object obj)
    {
        // Null narrows to null and a local DBServer is returned as is. A reference that does not
        // report the DBServer id throws BAD_PARAM. Any other reference gets a new stub that shares
        // its delegate.
        if (obj == null)
            return null;
        else if (obj instanceof DBServer)
            return (DBServer)obj;
        else if (!obj._is_a (id ()))
            throw new org.omg.CORBA.BAD_PARAM ();
        else
        {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            return new _DBServerStub (delegate);
        }
    }

}
