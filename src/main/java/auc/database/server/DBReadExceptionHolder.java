/*
 * Wraps a DBReadException in a CORBA Streamable holder, so it can be passed as an out or inout
 * value. Reading, writing and the TypeCode come from DBReadExceptionHelper.
 */
package auc.database.server;


/** Failed to read data from database. */
public final class DBReadExceptionHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until the constructor or _read assigns an exception.
     */
    public DBReadException value = null;

    public DBReadExceptionHolder ()
    {
    }

    public DBReadExceptionHolder (DBReadException initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = DBReadExceptionHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        DBReadExceptionHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return DBReadExceptionHelper.type ();
    }

}
