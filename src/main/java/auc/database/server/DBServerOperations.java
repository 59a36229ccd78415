package auc.database.server;


/** AUC DBServer interface */
public interface DBServerOperations 
{

    /** 
    * Get list of all fields that are stored in the database.
     * @exception DBConnectException Failed to connect to database.
     * @exception DBReadException Failed to read number of fields from database.
     * @return Array of fields (id and name).
    */
    auc.database.server.RecordDescription[] getFields () throws auc.database.server.DBConnectException, auc.database.server.DBReadException;

    /** 
    * Get list of all subfields for the given field.
     * @param fieldID parameter with field ID.
     * @exception DBConnectException Failed to connect to database.
     * @exception DBReadException Failed to read number of subfields from database.
     * @return Array of subfields (id and name).
    */
    auc.database.server.RecordDescription[] getSubFields (long fieldID) throws auc.database.server.DBConnectException, auc.database.server.DBReadException;

    /** 
    * Get data (plan) of given field. Field data is stored in compressed GEO-TIFF format.
     * @param fieldID parameter with field ID.
     * @exception DBConnectException Failed to connect to database.
     * @exception DBReadException can not read data about field from database.
     * @exception FileOpenException can not decompress file with field data.
     * @exception FileReadException can not read data from file.
     * @return Field data as byte array.
    */
    byte[] getFieldData (long fieldID) throws auc.database.server.DBConnectException, auc.database.server.DBReadException, auc.database.server.FileOpenException, auc.database.server.FileReadException;

    /** 
    * Get information (id and name) of field.
     * @param fieldID parameter with field ID.
     * @exception DBConnectException Failed to connect to database.
     * @exception DBReadException can not read data about field from database.
     * @return Field description ( id and name)
    */
    auc.database.server.RecordDescription getFieldDescription (long fieldID) throws auc.database.server.DBConnectException, auc.database.server.DBReadException;

    /** 
    * Get list with exclusion zones of given field. Exclusion zone data is stored in compressed GEO-TIFF format.
     * @param fieldID parameter with field ID.
     * @exception DBConnectException Failed to connect to database.
     * @exception DBReadException can not read data about exclusion zones from database.
     * @return List with exclusion zones for given field.
    */
    auc.database.server.RecordDescription[] getExclusionZones (long fieldID) throws auc.database.server.DBConnectException, auc.database.server.DBReadException;

    /** 
    * Get data (plan) of given exclusion zone. Exclusion zone data is stored in compressed GEO-TIFF format.
     * @param zoneID parameter with zone ID.
     * @exception DBConnectException Failed to connect to database.
     * @exception DBReadException can not read data about zone from database.
     * @exception FileOpenException can not decompress file with zone data.
     * @exception FileReadException can not read data from file.
     * @return Zone data as byte array.
    */
    byte[] getExclusionZoneData (long zoneID) throws auc.database.server.DBConnectException, auc.database.server.DBReadException, auc.database.server.FileOpenException, auc.database.server.FileReadException;

    /** 
    * Get list of currently active API jobs. ( job - driving plan for autonomous vehicle.)
     * @exception DBConnectException Failed to connect to database.
     * @exception DBReadException can not read data about api jobs from database.
     * @return  Array with current api jobs. Can be empty if there are no cureent api jobs.
    */
    auc.database.server.Job[] getActiveAPIJobs () throws auc.database.server.DBConnectException, auc.database.server.DBReadException;

    /** 
    * Create record in database that driving plan for current vehicle has been written.
     * @param jobID Driving plan ID.
     * @param jobName Driving plan name.
     * @param fieldID Id of field where plan is valid.
     * @param machineID Machine which is using driving plan.
     * @param data Driving plan (.shp file).
     * @exception DBConnectException Failed to connect to database.
     * @exception DBUpdateException can not enter update about driving plan into database.
     * @exception FileWriteException can not save driving plan data into file.
    */
    void updateJobRealData (long jobID, String jobName, long fieldID, long machineID, byte[] data) throws auc.database.server.DBConnectException, auc.database.server.DBUpdateException, auc.database.server.FileWriteException;

    /** 
    * Get job (driving plan) data. Driving plan data is stored in compressed .shp format.
     * @param jobID parameter with job ID.
     * @exception DBConnectException Failed to connect to database.
     * @exception DBReadException can not read data about job plan from database.
     * @exception FileOpenException can not decompress file with job plan data.
     * @exception FileReadException can not read data from file.
     * @return Job plan data as byte array.
    */
    byte[] getJobPlanData (long jobID) throws auc.database.server.DBConnectException, auc.database.server.DBReadException, auc.database.server.FileOpenException, auc.database.server.FileReadException;

    /** 
    * Get list of supported log types.
     * @exception DBConnectException Failed to connect to database.
     * @exception DBReadException can not read data log types from database.
     * @return List of supported log types.
    */
    auc.database.server.RecordDescription[] getLogTypes () throws auc.database.server.DBConnectException, auc.database.server.DBReadException;

    /** 
    * Get list of supported measureing units for product amount difinition( L, Kg, Sc).
     * @exception DBConnectException Failed to connect to database.
     * @exception DBReadException can not read data about amounts from database.
     * @return Array of supported measuring units for product amounts.
    */
    auc.database.server.RecordDescription[] getAmountUnitTypes () throws auc.database.server.DBConnectException, auc.database.server.DBReadException;
} // interface DBServerOperations
