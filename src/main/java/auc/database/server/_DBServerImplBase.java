/*
 * Receives remote calls for the database server interface and hands each one to an abstract method
 * that a subclass implements. A static table turns the operation name into a case number. The
 * matching case reads the arguments from the request stream and calls the method. It then writes
 * either the result or one of the declared exceptions into a reply. The name table is the only
 * shared state; it is filled once when the class loads and only read after that. The ORB drives
 * everything through _invoke and learns the object's type through _ids.
 */
package auc.database.server;

/**
 * Interface definition: DBServer
 */

public abstract class _DBServerImplBase extends org.omg.CORBA.portable.ObjectImpl
    implements DBServer, org.omg.CORBA.portable.InvokeHandler
{
    // Constructor
    public _DBServerImplBase() {

    }

    /**
     * Maps each operation name, exactly as it arrives in a request, to the case number that
     * _invoke switches on. A name absent from this table is rejected before any case runs, so a
     * new operation needs both an entry here and a branch below.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static {
        // Filled in a static block, so the table is complete before any instance can receive a
        // call; the numbers run from 0 to 10 with no gaps or repeats, one per switch case.
        _methods.put("getFields", new java.lang.Integer(0));
        _methods.put("getSubFields", new java.lang.Integer(1));
        _methods.put("getFieldData", new java.lang.Integer(2));
        _methods.put("getFieldDescription", new java.lang.Integer(3));
        _methods.put("getExclusionZones", new java.lang.Integer(4));
        _methods.put("getExclusionZoneData", new java.lang.Integer(5));
        _methods.put("getActiveAPIJobs", new java.lang.Integer(6));
        _methods.put("updateJobRealData", new java.lang.Integer(7));
        _methods.put("getJobPlanData", new java.lang.Integer(8));
        _methods.put("getLogTypes", new java.lang.Integer(9));
        _methods.put("getAmountUnitTypes", new java.lang.Integer(10));
    }

    /**
     * Called by the ORB once per incoming request. For example, a getSubFields request carrying 42
     * looks up case 1, reads 42 as a 64-bit integer, calls getSubFields(42) and writes the
     * returned array into a normal reply, which is then returned.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(
        String method,
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler _handler
    ) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // The lookup uses the exact string and is case sensitive, so "GetFields" finds nothing and
        // is rejected below.
        java.lang.Integer opsClassKey = (java.lang.Integer)_methods.get(method);

        if (opsClassKey == null) {
            // An unknown operation becomes a CORBA system exception with minor code 0;
            // COMPLETED_MAYBE leaves open whether any work was done.
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }

        switch (opsClassKey.intValue()) {
            case 0: { // getFields

                try {
                    RecordDescription _result[] = null;

                    _result = this.getFields(
                    );

                    // The normal reply is created only after the call returns, so a thrown
                    // exception never leaves a half-written success reply behind.
                    _output = _handler.createReply();
                    RecordDescriptionsHelper.write(_output, _result);

                } catch (DBConnectException _exception) {
                    // Each declared exception gets an exception reply written by its own helper,
                    // so the client can rebuild the same exception type. Any other exception,
                    // including a failure while reading arguments, is not caught here and passes
                    // to the ORB unchanged.
                    _output = _handler.createExceptionReply();
                    DBConnectExceptionHelper.write(_output, _exception);
                } catch (DBReadException _exception) {
                    _output = _handler.createExceptionReply();
                    DBReadExceptionHelper.write(_output, _exception);
                }

                break;
            }

            case 1: { // getSubFields

                try {
                    // Arguments must be read in the same order and with the same types the caller
                    // wrote them; the IDL long long is read into a Java long.
                    long parentFieldId = _input.read_longlong();
                    RecordDescription _result[] = null;

                    _result = this.getSubFields(
                        parentFieldId
                    );

                    _output = _handler.createReply();
                    RecordDescriptionsHelper.write(_output, _result);

                } catch (DBConnectException _exception) {
                    _output = _handler.createExceptionReply();
                    DBConnectExceptionHelper.write(_output, _exception);
                } catch (DBReadException _exception) {
                    _output = _handler.createExceptionReply();
                    DBReadExceptionHelper.write(_output, _exception);
                }

                break;
            }

            case 2: { // getFieldData

                try {
                    long fieldId = _input.read_longlong();
                    byte _result[] = null;

                    _result = this.getFieldData(
                        fieldId
                    );

                    _output = _handler.createReply();
                    // Byte results go out through FileDataHelper, the same helper that reads the
                    // byte argument of updateJobRealData.
                    FileDataHelper.write(_output, _result);

                } catch (DBConnectException _exception) {
                    _output = _handler.createExceptionReply();
                    DBConnectExceptionHelper.write(_output, _exception);
                } catch (DBReadException _exception) {
                    _output = _handler.createExceptionReply();
                    DBReadExceptionHelper.write(_output, _exception);
                } catch (FileOpenException _exception) {
                    // The file open and file read exceptions are declared only by the operations
                    // that return byte data, so only those cases catch them.
                    _output = _handler.createExceptionReply();
                    FileOpenExceptionHelper.write(_output, _exception);
                } catch (FileReadException _exception) {
                    _output = _handler.createExceptionReply();
                    FileReadExceptionHelper.write(_output, _exception);
                }

                break;
            }

            case 3: { // getFieldDescription

                try {
                    long fieldId = _input.read_longlong();
                    RecordDescription _result = null;

                    _result = this.getFieldDescription(
                        fieldId
                    );

                    _output = _handler.createReply();
                    RecordDescriptionHelper.write(_output, _result);

                } catch (DBConnectException _exception) {
                    _output = _handler.createExceptionReply();
                    DBConnectExceptionHelper.write(_output, _exception);
                } catch (DBReadException _exception) {
                    _output = _handler.createExceptionReply();
                    DBReadExceptionHelper.write(_output, _exception);
                }

                break;
            }

            case 4: { // getExclusionZones

                try {
                    long parentId = _input.read_longlong();
                    RecordDescription _result[] = null;

                    _result = this.getExclusionZones(
                        parentId
                    );

                    _output = _handler.createReply();
                    RecordDescriptionsHelper.write(_output, _result);

                } catch (DBConnectException _exception) {
                    _output = _handler.createExceptionReply();
                    DBConnectExceptionHelper.write(_output, _exception);
                } catch (DBReadException _exception) {
                    _output = _handler.createExceptionReply();
                    DBReadExceptionHelper.write(_output, _exception);
                }

                break;
            }

            case 5: { // getExclusionZoneData

                try {
                    long exclusionZoneId = _input.read_longlong();
                    byte _result[] = null;

                    _result = this.getExclusionZoneData(
                        exclusionZoneId
                    );

                    _output = _handler.createReply();
                    FileDataHelper.write(_output, _result);

                } catch (DBConnectException _exception) {
                    _output = _handler.createExceptionReply();
                    DBConnectExceptionHelper.write(_output, _exception);
                } catch (DBReadException _exception) {
                    _output = _handler.createExceptionReply();
                    DBReadExceptionHelper.write(_output, _exception);
                } catch (FileOpenException _exception) {
                    _output = _handler.createExceptionReply();
                    FileOpenExceptionHelper.write(_output, _exception);
                } catch (FileReadException _exception) {
                    _output = _handler.createExceptionReply();
                    FileReadExceptionHelper.write(_output, _exception);
                }

                break;
            }

            case 6: { // getActiveAPIJobs

                try {
                    Job _result[] = null;

                    _result = this.getActiveAPIJobs(
                    );

                    _output = _handler.createReply();
                    JobsHelper.write(_output, _result);

                } catch (DBConnectException _exception) {
                    _output = _handler.createExceptionReply();
                    DBConnectExceptionHelper.write(_output, _exception);
                } catch (DBReadException _exception) {
                    _output = _handler.createExceptionReply();
                    DBReadExceptionHelper.write(_output, _exception);
                }

                break;
            }

            case 7: { // updateJobRealData

                try {
                    // Five arguments are read strictly in order: the job id, the file name, start
                    // and finish as 64-bit values, and then the byte sequence. Reordering any read
                    // would shift every later value.
                    long jobId = _input.read_longlong();
                    String jobFileName = _input.read_string();
                    long startDate = _input.read_longlong();
                    long finishDate = _input.read_longlong();
                    byte fileData[] = FileDataHelper.read(_input);

                    this.updateJobRealData(
                        jobId,
                        jobFileName,
                        startDate,
                        finishDate,
                        fileData
                    );

                    // The operation returns nothing, so the normal reply has no body; it still has
                    // to be created so that the caller gets a completed reply.
                    _output = _handler.createReply();

                } catch (DBConnectException _exception) {
                    _output = _handler.createExceptionReply();
                    DBConnectExceptionHelper.write(_output, _exception);
                } catch (DBUpdateException _exception) {
                    // This is the only operation that updates, so it declares the update and file
                    // write exceptions instead of the read exceptions the other cases catch.
                    _output = _handler.createExceptionReply();
                    DBUpdateExceptionHelper.write(_output, _exception);
                } catch (FileWriteException _exception) {
                    _output = _handler.createExceptionReply();
                    FileWriteExceptionHelper.write(_output, _exception);
                }

                break;
            }

            case 8: { // getJobPlanData

                try {
                    long planId = _input.read_longlong();
                    byte _result[] = null;

                    _result = this.getJobPlanData(
                        planId
                    );

                    _output = _handler.createReply();
                    FileDataHelper.write(_output, _result);

                } catch (DBConnectException _exception) {
                    _output = _handler.createExceptionReply();
                    DBConnectExceptionHelper.write(_output, _exception);
                } catch (DBReadException _exception) {
                    _output = _handler.createExceptionReply();
                    DBReadExceptionHelper.write(_output, _exception);
                } catch (FileOpenException _exception) {
                    _output = _handler.createExceptionReply();
                    FileOpenExceptionHelper.write(_output, _exception);
                } catch (FileReadException _exception) {
                    _output = _handler.createExceptionReply();
                    FileReadExceptionHelper.write(_output, _exception);
                }

                break;
            }

            case 9: { // getLogTypes

                try {
                    RecordDescription _result[] = null;

                    _result = this.getLogTypes(
                    );

                    _output = _handler.createReply();
                    RecordDescriptionsHelper.write(_output, _result);

                } catch (DBConnectException _exception) {
                    _output = _handler.createExceptionReply();
                    DBConnectExceptionHelper.write(_output, _exception);
                } catch (DBReadException _exception) {
                    _output = _handler.createExceptionReply();
                    DBReadExceptionHelper.write(_output, _exception);
                }

                break;
            }

            case 10: { // getAmountUnitTypes

                try {
                    RecordDescription _result[] = null;

                    _result = this.getAmountUnitTypes(
                    );

                    _output = _handler.createReply();
                    RecordDescriptionsHelper.write(_output, _result);

                } catch (DBConnectException _exception) {
                    _output = _handler.createExceptionReply();
                    DBConnectExceptionHelper.write(_output, _exception);
                } catch (DBReadException _exception) {
                    _output = _handler.createExceptionReply();
                    DBReadExceptionHelper.write(_output, _exception);
                }

                break;
            }

            default: {
                // Reached only if the table holds a number with no case here, for example after a
                // name is added without its branch.
                throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
            }

        }

        // Every case assigns _output both on success and on a declared failure, so a non-null
        // stream is returned whenever no exception escapes.
        return _output;
    }

    // Type strings for this class and its superclasses
    private static final String _type_ids[] = {
        "IDL:auc/database/server/DBServer:1.0"
    };

    /**
     * Returns the repository id list that the ORB uses to answer type queries about this object;
     * the static array itself is returned.
     */
    public String[] _ids() { return _type_ids; }

    /* methods */
    public abstract RecordDescription[] getAmountUnitTypes()
        throws DBConnectException, DBReadException;
    /**
     * Each abstract method is implemented by a concrete subclass. _invoke turns each declared
     * exception into a reply, so adding to a throws clause here also needs a matching catch in
     * that method's case.
     */
    public abstract RecordDescription[] getLogTypes()
        throws DBConnectException, DBReadException;
    public abstract byte[] getJobPlanData(long planId)
        throws DBConnectException, DBReadException, FileOpenException, FileReadException;
    public abstract void updateJobRealData(long jobId, String jobFileName, long startDate, long finishDate, byte fileData[])
        throws DBConnectException, DBUpdateException, FileWriteException;
    public abstract Job[] getActiveAPIJobs()
        throws DBConnectException, DBReadException;
    public abstract byte[] getExclusionZoneData(long exclusionZoneId)
        throws DBConnectException, DBReadException, FileOpenException, FileReadException;
    public abstract RecordDescription[] getExclusionZones(long parentId)
        throws DBConnectException, DBReadException;
    public abstract RecordDescription getFieldDescription(long fieldID)
        throws DBConnectException, DBReadException;
    public abstract byte[] getFieldData(long fieldID)
        throws DBConnectException, DBReadException, FileOpenException, FileReadException;
    public abstract RecordDescription[] getSubFields(long parentFieldId)
        throws DBConnectException, DBReadException;
    public abstract RecordDescription[] getFields()
        throws DBConnectException, DBReadException;
}
