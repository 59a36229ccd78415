/*
 * Client-side proxy for a remote DBServer. Each operation writes its arguments in the order and
 * types that _DBServerImplBase reads them, sends the request and reads the result with the helper
 * the servant wrote it with. An exception reply is turned back into the declared Java exception
 * by its repository id; any other id is a MARSHAL error. A remarshal request repeats the call.
 */
package auc.database.server;


/**
 * Apart from the delegate set on ObjectImpl, the stub keeps no state. Every operation follows the
 * same sequence: build the request, invoke it, decode the reply, then release the reply stream.
 */
public class _DBServerStub extends org.omg.CORBA.portable.ObjectImpl implements DBServer
{

    /**
     * This form leaves the delegate unset, so _set_delegate must be called before any operation;
     * otherwise the first _request fails.
     */
    public _DBServerStub ()
    {
    }

    /**
     * Binds the stub to an existing ORB delegate, which supplies the object reference and
     * transport for every call below.
     */
    public _DBServerStub (org.omg.CORBA.portable.Delegate delegate)
    {
        _set_delegate (delegate);
    }

    /**
     * No arguments are written, so the request body is empty. The reply is a RecordDescription
     * sequence decoded by RecordDescriptionsHelper.
     */
    public RecordDescription[] getFields () throws DBConnectException, DBReadException
    {
        // Declared outside the try so that finally can release whichever reply stream was
        // obtained, either the normal reply or the exception reply. It stays null if _request or
        // _invoke throws before a stream is returned.
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            // The true flag asks for a response, so _invoke waits for the reply, or for a user
            // exception, before returning.
            org.omg.CORBA.portable.OutputStream $out = _request ("getFields", true);
            // _invoke returns the reply stream positioned at the result. It throws
            // ApplicationException for an exception reply, and RemarshalException when the request
            // has to be sent again.
            $in = _invoke ($out);
            return RecordDescriptionsHelper.read ($in);
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            // The exception stream still begins with the repository id. Each exception helper
            // reads and discards that id before building the exception.
            $in = $ex.getInputStream ();
            // The id is compared as an exact string, including the version suffix. For this
            // operation only the connect and read failures are accepted; any other id becomes
            // MARSHAL because the reply cannot be decoded as a declared type.
            String _id = $ex.getId ();
            if (_id.equals ("IDL:auc/database/server/DBConnectException:1.0"))
                throw DBConnectExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/DBReadException:1.0"))
                throw DBReadExceptionHelper.read ($in);
            else
                throw new org.omg.CORBA.MARSHAL (_id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            // The retry is a recursive call that builds and sends a fresh request. For this
            // attempt $in is still null, because _invoke threw before assigning it.
            return getFields ();
        } finally {
            // Runs on every path, including after a rethrow, so the reply stream is always handed
            // back to the ORB; after a remarshal it receives null.
            _releaseReply ($in);
        }
    } // getFields

    /**
     * Same reply as getFields, but the request now carries one argument.
     */
    public RecordDescription[] getSubFields (long fieldID) throws DBConnectException, DBReadException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            org.omg.CORBA.portable.OutputStream $out = _request ("getSubFields", true);
            // The field ID goes out as a 64-bit long long, matching the Java long parameter.
            $out.write_longlong (fieldID);
            $in = _invoke ($out);
            return RecordDescriptionsHelper.read ($in);
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = $ex.getInputStream ();
            String _id = $ex.getId ();
            if (_id.equals ("IDL:auc/database/server/DBConnectException:1.0"))
                throw DBConnectExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/DBReadException:1.0"))
                throw DBReadExceptionHelper.read ($in);
            else
                throw new org.omg.CORBA.MARSHAL (_id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            return getSubFields (fieldID);
        } finally {
            _releaseReply ($in);
        }
    } // getSubFields

    /**
     * Operations that return file contents also accept FileOpenException and FileReadException.
     * The result is the raw bytes: a CORBA long length, then that many octets.
     */
    public byte[] getFieldData (long fieldID) throws DBConnectException, DBReadException, FileOpenException, FileReadException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            // The operation name passed to _request is what distinguishes this call on the wire
            // from the others that take the same single long long.
            org.omg.CORBA.portable.OutputStream $out = _request ("getFieldData", true);
            $out.write_longlong (fieldID);
            $in = _invoke ($out);
            return FileDataHelper.read ($in);
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = $ex.getInputStream ();
            String _id = $ex.getId ();
            // Four ids are recognised here and checked in declaration order. Each helper reads
            // only the id, so the rethrown exception carries no detail from the server.
            if (_id.equals ("IDL:auc/database/server/DBConnectException:1.0"))
                throw DBConnectExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/DBReadException:1.0"))
                throw DBReadExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/FileOpenException:1.0"))
                throw FileOpenExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/FileReadException:1.0"))
                throw FileReadExceptionHelper.read ($in);
            else
                throw new org.omg.CORBA.MARSHAL (_id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            return getFieldData (fieldID);
        } finally {
            _releaseReply ($in);
        }
    } // getFieldData

    /**
     * Unlike getSubFields, a single struct comes back, so it is decoded with
     * RecordDescriptionHelper instead of the sequence helper.
     */
    public RecordDescription getFieldDescription (long fieldID) throws DBConnectException, DBReadException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            org.omg.CORBA.portable.OutputStream $out = _request ("getFieldDescription", true);
            $out.write_longlong (fieldID);
            $in = _invoke ($out);
            return RecordDescriptionHelper.read ($in);
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = $ex.getInputStream ();
            String _id = $ex.getId ();
            if (_id.equals ("IDL:auc/database/server/DBConnectException:1.0"))
                throw DBConnectExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/DBReadException:1.0"))
                throw DBReadExceptionHelper.read ($in);
            else
                throw new org.omg.CORBA.MARSHAL (_id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            return getFieldDescription (fieldID);
        } finally {
            _releaseReply ($in);
        }
    } // getFieldDescription

    /**
     * Same wire shape as getSubFields: one long long goes in, and a RecordDescription sequence
     * comes back.
     */
    public RecordDescription[] getExclusionZones (long fieldID) throws DBConnectException, DBReadException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            org.omg.CORBA.portable.OutputStream $out = _request ("getExclusionZones", true);
            $out.write_longlong (fieldID);
            $in = _invoke ($out);
            return RecordDescriptionsHelper.read ($in);
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = $ex.getInputStream ();
            String _id = $ex.getId ();
            if (_id.equals ("IDL:auc/database/server/DBConnectException:1.0"))
                throw DBConnectExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/DBReadException:1.0"))
                throw DBReadExceptionHelper.read ($in);
            else
                throw new org.omg.CORBA.MARSHAL (_id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            return getExclusionZones (fieldID);
        } finally {
            _releaseReply ($in);
        }
    } // getExclusionZones

    /**
     * Takes a zone ID instead of a field ID; otherwise it marshals and maps exceptions exactly
     * like getFieldData.
     */
    public byte[] getExclusionZoneData (long zoneID) throws DBConnectException, DBReadException, FileOpenException, FileReadException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            org.omg.CORBA.portable.OutputStream $out = _request ("getExclusionZoneData", true);
            $out.write_longlong (zoneID);
            $in = _invoke ($out);
            return FileDataHelper.read ($in);
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = $ex.getInputStream ();
            String _id = $ex.getId ();
            if (_id.equals ("IDL:auc/database/server/DBConnectException:1.0"))
                throw DBConnectExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/DBReadException:1.0"))
                throw DBReadExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/FileOpenException:1.0"))
                throw FileOpenExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/FileReadException:1.0"))
                throw FileReadExceptionHelper.read ($in);
            else
                throw new org.omg.CORBA.MARSHAL (_id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            return getExclusionZoneData (zoneID);
        } finally {
            _releaseReply ($in);
        }
    } // getExclusionZoneData

    /**
     * The reply is a Job sequence decoded by JobsHelper. Each element follows the five-member
     * order that JobHelper defines.
     */
    public Job[] getActiveAPIJobs () throws DBConnectException, DBReadException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            org.omg.CORBA.portable.OutputStream $out = _request ("getActiveAPIJobs", true);
            $in = _invoke ($out);
            return JobsHelper.read ($in);
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = $ex.getInputStream ();
            String _id = $ex.getId ();
            if (_id.equals ("IDL:auc/database/server/DBConnectException:1.0"))
                throw DBConnectExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/DBReadException:1.0"))
                throw DBReadExceptionHelper.read ($in);
            else
                throw new org.omg.CORBA.MARSHAL (_id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            return getActiveAPIJobs ();
        } finally {
            _releaseReply ($in);
        }
    } // getActiveAPIJobs

    /**
     * Void operation: nothing is read from a normal reply. The arguments go out in parameter
     * order: jobID, jobName, fieldID, machineID, then data.
     */
    public void updateJobRealData (long jobID, String jobName, long fieldID, long machineID, byte[] data) throws DBConnectException, DBUpdateException, FileWriteException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            org.omg.CORBA.portable.OutputStream $out = _request ("updateJobRealData", true);
            $out.write_longlong (jobID);
            $out.write_string (jobName);
            $out.write_longlong (fieldID);
            $out.write_longlong (machineID);
            // The byte array is framed by FileDataHelper; for example, 3 bytes go out as the long
            // 3 followed by those 3 octets.
            FileDataHelper.write ($out, data);
            // The returned stream is kept only so that finally can release it; it holds no result.
            $in = _invoke ($out);
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = $ex.getInputStream ();
            String _id = $ex.getId ();
            // Updates accept a different exception set: DBUpdateException and FileWriteException
            // take the place of the read and file-read failures.
            if (_id.equals ("IDL:auc/database/server/DBConnectException:1.0"))
                throw DBConnectExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/DBUpdateException:1.0"))
                throw DBUpdateExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/FileWriteException:1.0"))
                throw FileWriteExceptionHelper.read ($in);
            else
                throw new org.omg.CORBA.MARSHAL (_id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            // There is no value to return, so after the recursive retry completes, control falls
            // through finally and the method returns normally.
            updateJobRealData (jobID, jobName, fieldID, machineID, data);
        } finally {
            _releaseReply ($in);
        }
    } // updateJobRealData

    /**
     * Same shape and exception set as getFieldData, keyed by a job ID.
     */
    public byte[] getJobPlanData (long jobID) throws DBConnectException, DBReadException, FileOpenException, FileReadException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            org.omg.CORBA.portable.OutputStream $out = _request ("getJobPlanData", true);
            $out.write_longlong (jobID);
            $in = _invoke ($out);
            return FileDataHelper.read ($in);
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = $ex.getInputStream ();
            String _id = $ex.getId ();
            if (_id.equals ("IDL:auc/database/server/DBConnectException:1.0"))
                throw DBConnectExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/DBReadException:1.0"))
                throw DBReadExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/FileOpenException:1.0"))
                throw FileOpenExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/FileReadException:1.0"))
                throw FileReadExceptionHelper.read ($in);
            else
                throw new org.omg.CORBA.MARSHAL (_id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            return getJobPlanData (jobID);
        } finally {
            _releaseReply ($in);
        }
    } // getJobPlanData

    /**
     * Apart from the operation name passed to _request, identical to getFields: no arguments, and
     * a RecordDescription sequence comes back.
     */
    public RecordDescription[] getLogTypes () throws DBConnectException, DBReadException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            org.omg.CORBA.portable.OutputStream $out = _request ("getLogTypes", true);
            $in = _invoke ($out);
            return RecordDescriptionsHelper.read ($in);
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = $ex.getInputStream ();
            String _id = $ex.getId ();
            if (_id.equals ("IDL:auc/database/server/DBConnectException:1.0"))
                throw DBConnectExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/DBReadException:1.0"))
                throw DBReadExceptionHelper.read ($in);
            else
                throw new org.omg.CORBA.MARSHAL (_id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            return getLogTypes ();
        } finally {
            _releaseReply ($in);
        }
    } // getLogTypes

    /**
     * Also identical to getFields apart from the operation name; the same two exceptions are
     * accepted.
     */
    public RecordDescription[] getAmountUnitTypes () throws DBConnectException, DBReadException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            org.omg.CORBA.portable.OutputStream $out = _request ("getAmountUnitTypes", true);
            $in = _invoke ($out);
            return RecordDescriptionsHelper.read ($in);
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = $ex.getInputStream ();
            String _id = $ex.getId ();
            if (_id.equals ("IDL:auc/database/server/DBConnectException:1.0"))
                throw DBConnectExceptionHelper.read ($in);
            else if (_id.equals ("IDL:auc/database/server/DBReadException:1.0"))
                throw DBReadExceptionHelper.read ($in);
            else
                throw new org.omg.CORBA.MARSHAL (_id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            return getAmountUnitTypes ();
        } finally {
            _releaseReply ($in);
        }
    } // getAmountUnitTypes

    /**
     * Repository ids of the interfaces this stub implements. Only DBServer is listed, so no base
     * interface id is claimed.
     */
    private static String[] __ids = {
        "IDL:auc/database/server/DBServer:1.0"};

    public String[] _ids ()
    {
        // Returns the static array, which is the same for every instance.
        return __ids;
    }

} // class _DBServerStub
