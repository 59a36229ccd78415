/*
 * Holds a Job array as a CORBA Streamable for out and inout use. All stream work and the TypeCode
 * go through JobsHelper.
 */
package auc.database.server;


/** Array with jobs structure */
public final class JobsHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until it is assigned; _read replaces it with a newly built array.
     */
    public Job value[] = null;

    public JobsHolder ()
    {
    }

    public JobsHolder (Job[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = JobsHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        JobsHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return JobsHelper.type ();
    }

}
