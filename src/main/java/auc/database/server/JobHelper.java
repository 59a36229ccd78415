/*
 * Marshals the Job struct in member order: the job ID as a CORBA long long, the job name as a
 * string, then the field, machine and vehicle IDs as long longs. type lazily caches the struct
 * type code.
 */
package auc.database.server;


abstract public class JobHelper
{
    private static String  _id = "IDL:auc/database/server/Job:1.0";

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Synchronized so that concurrent first calls build the type code only once. Every later call
     * returns the cached instance without touching the ORB.
     */
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            // One long long type code is shared by the four numeric members, which all map to Java
            // long.
            org.omg.CORBA.TypeCode _tcOf_id = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong);
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [5];
            _members0[0] = new org.omg.CORBA.StructMember ("jobID", _tcOf_id, null);
            // A bound of 0 makes the job name an unbounded string.
            _members0[1] = new org.omg.CORBA.StructMember ("jobName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
            _members0[2] = new org.omg.CORBA.StructMember ("fieldID", _tcOf_id, null);
            _members0[3] = new org.omg.CORBA.StructMember ("machineID", _tcOf_id, null);
            _members0[4] = new org.omg.CORBA.StructMember ("vehicleID", _tcOf_id, null);
            __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (JobHelper.id (), "Job", _members0);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    /**
     * Fields are read strictly in the order write emits them. The stream carries no member tags,
     * so reordering either side shifts every later value, for example the field ID would land in
     * machineID.
     */
    public static Job read (org.omg.CORBA.portable.InputStream istream)
    {
        Job value = new Job ();
        value.jobID = istream.read_longlong ();
        value.jobName = istream.read_string ();
        value.fieldID = istream.read_longlong ();
        value.machineID = istream.read_longlong ();
        value.vehicleID = istream.read_longlong ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, Job value)
    {
        // This sequence must stay in step with the member list in type() and with read: ID, name,
        // field, machine, vehicle.
        ostream.write_longlong (value.jobID);
        ostream.write_string (value.jobName);
        ostream.write_longlong (value.fieldID);
        ostream.write_longlong (value.machineID);
        ostream.write_longlong (value.vehicleID);
    }

}
