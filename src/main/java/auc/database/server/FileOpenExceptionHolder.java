/*
 * Wraps a FileOpenException in a CORBA Streamable holder, so it can be passed as an out or inout
 * value. Reading, writing and the TypeCode are handed to FileOpenExceptionHelper.
 */
package auc.database.server;


/** Failed to open file with read permission. */
public final class FileOpenExceptionHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null until the constructor or _read sets it.
     */
    public FileOpenException value = null;

    public FileOpenExceptionHolder ()
    {
    }

    public FileOpenExceptionHolder (FileOpenException initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = FileOpenExceptionHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        FileOpenExceptionHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return FileOpenExceptionHelper.type ();
    }

}
