/*
 * Wraps a FileReadException in a CORBA Streamable holder, so it can be passed as an out or inout
 * value. Reading, writing and the TypeCode are handed to FileReadExceptionHelper.
 */
package auc.database.server;


/** Failed to read data from previously opened file. */
public final class FileReadExceptionHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null until the constructor or _read sets it.
     */
    public FileReadException value = null;

    public FileReadExceptionHolder ()
    {
    }

    public FileReadExceptionHolder (FileReadException initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = FileReadExceptionHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        FileReadExceptionHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return FileReadExceptionHelper.type ();
    }

}
