/*
 * Wraps a FileWriteException in a CORBA Streamable holder, so it can be passed as an out or inout
 * value. Reading, writing and the TypeCode are handed to FileWriteExceptionHelper.
 */
package auc.database.server;


/** Failed to write data into file. */
public final class FileWriteExceptionHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null until the constructor or _read sets it.
     */
    public FileWriteException value = null;

    public FileWriteExceptionHolder ()
    {
    }

    public FileWriteExceptionHolder (FileWriteException initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = FileWriteExceptionHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        FileWriteExceptionHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return FileWriteExceptionHelper.type ();
    }

}
