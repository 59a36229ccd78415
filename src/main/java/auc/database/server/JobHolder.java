/*
 * Holds a single Job as a CORBA Streamable for out and inout use. Marshalling and the TypeCode are
 * delegated to JobHelper.
 */
package auc.database.server;


/** Structure with job information. */
public final class JobHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until the constructor or _read assigns a Job.
     */
    public Job value = null;

    public JobHolder ()
    {
    }

    public JobHolder (Job initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = JobHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        JobHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return JobHelper.type ();
    }

}
