/*
 * Holds a DBServer reference as a CORBA Streamable for out and inout use. Its stream reads, writes
 * and TypeCode all go through DBServerHelper.
 */
package auc.database.server;


/** AUC DBServer interface */
public final class DBServerHolder implements org.omg.CORBA.portable.Streamable
{
    public DBServer value = null;

    public DBServerHolder ()
    {
    }

    public DBServerHolder (DBServer initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Goes through DBServerHelper.read, which narrows the reference and may throw BAD_PARAM.
        value = DBServerHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        DBServerHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return DBServerHelper.type ();
    }

}
