/*
 * An ID and name pair that describes one basic database record.
 */
package auc.database.server;


/** Structure which describes basic database record (ID and name pair)*/
public final class RecordDescription implements org.omg.CORBA.portable.IDLEntity
{

    /** ID of database record. */
    public long ID = (long)0;

    /** Name of database record */
    public String name = null;

    public RecordDescription ()
    {
    } // ctor

    /**
     * Stores both arguments directly without checks; the name may be null.
     */
    public RecordDescription (long _ID, String _name)
    {
        ID = _ID;
        name = _name;
    } // ctor

} // class RecordDescription
