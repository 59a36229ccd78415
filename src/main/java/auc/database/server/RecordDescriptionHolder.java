/*
 * Holds one RecordDescription as a CORBA Streamable for out and inout use. Reading, writing and
 * the TypeCode are all delegated to RecordDescriptionHelper.
 */
package auc.database.server;


/** Structure which describes basic database record (ID and name pair)*/
public final class RecordDescriptionHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null until the constructor or _read sets it.
     */
    public RecordDescription value = null;

    public RecordDescriptionHolder ()
    {
    }

    public RecordDescriptionHolder (RecordDescription initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = RecordDescriptionHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        RecordDescriptionHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return RecordDescriptionHelper.type ();
    }

}
