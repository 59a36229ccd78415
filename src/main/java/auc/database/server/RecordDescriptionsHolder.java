/*
 * Holds a RecordDescription array as a CORBA Streamable for out and inout use. Marshalling and the
 * TypeCode go through RecordDescriptionsHelper.
 */
package auc.database.server;


/** Structure which describes basic database record (ID and name pair)*/
public final class RecordDescriptionsHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until it is assigned; _read replaces it with a new array sized by the stream's length
     * prefix.
     */
    public RecordDescription value[] = null;

    public RecordDescriptionsHolder ()
    {
    }

    public RecordDescriptionsHolder (RecordDescription[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = RecordDescriptionsHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        RecordDescriptionsHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return RecordDescriptionsHelper.type ();
    }

}
