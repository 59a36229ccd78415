/*
 * Wraps a DBConnectException in a CORBA Streamable holder, so it can be passed as an out or inout
 * value. Reading, writing and the TypeCode are all handed to DBConnectExceptionHelper.
 */
package auc.database.server;


/** Failed connection with database. */
public final class DBConnectExceptionHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null until the constructor or _read sets it. _write passes it on unchanged.
     */
    public DBConnectException value = null;

    public DBConnectExceptionHolder ()
    {
    }

    public DBConnectExceptionHolder (DBConnectException initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = DBConnectExceptionHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        DBConnectExceptionHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return DBConnectExceptionHelper.type ();
    }

}
