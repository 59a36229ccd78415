/*
 * A plain data record for one job, tying its ID and name to the field, machine and vehicle IDs it
 * belongs to.
 */
package auc.database.server;

public final class Job implements org.omg.CORBA.portable.IDLEntity
{

    /** Job (driving plan) unique ID.	*/
    public long jobID = (long)0;

    /** Job (driving plan) name */
    public String jobName = null;

    /** Field ID for current job. */
    public long fieldID = (long)0;

    /** Machine ID for current job. */
    public long machineID = (long)0;

    /** Vehicle ID for current job. */
    public long vehicleID = (long)0;

    /**
     * Leaves every ID at zero and jobName null until they are assigned.
     */
    public Job ()
    {
    } // ctor

    /**
     * Copies each argument straight into the public fields with no checks, so null names and any
     * ID values are kept as given.
     */
    public Job (long _jobID, String _jobName, long _fieldID, long _machineID, long _vehicleID)
    {
        jobID = _jobID;
        jobName = _jobName;
        fieldID = _fieldID;
        machineID = _machineID;
        vehicleID = _vehicleID;
    } // ctor

} // class Job
