/*
 * Wraps a DBUpdateException in a CORBA Streamable holder, so it can be passed as an out or inout
 * value. Reading, writing and the TypeCode are handed to DBUpdateExceptionHelper.
 */
package auc.database.server;


/** Failed to write data into the database */
public final class DBUpdateExceptionHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null until the constructor or _read sets it.
     */
    public DBUpdateException value = null;

    public DBUpdateExceptionHolder ()
    {
    }

    public DBUpdateExceptionHolder (DBUpdateException initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = DBUpdateExceptionHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        DBUpdateExceptionHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return DBUpdateExceptionHelper.type ();
    }

}
