/*
 * Holds a byte array as a CORBA Streamable for out and inout use. Marshalling and the TypeCode are
 * delegated to FileDataHelper.
 */
package auc.database.server;

public final class FileDataHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until it is assigned; the array is stored by reference.
     */
    public byte value[] = null;

    public FileDataHolder ()
    {
    }

    public FileDataHolder (byte[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = FileDataHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        FileDataHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return FileDataHelper.type ();
    }

}
