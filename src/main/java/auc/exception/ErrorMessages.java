/*
 * Names each error message with a string constant and gives lazy access to one shared instance.
 * That instance is set up through AbstractProperties with the file name error.properties and a
 * description.
 */
package auc.exception;

import auc.utility.AbstractProperties;

public class ErrorMessages extends AbstractProperties
{
    /**
     * Each constant's value is identical to its name, so the constant's name and its key string
     * cannot drift apart.
     */
    public static final String CORBA_INVALID_NAME = "CORBA_INVALID_NAME";
    public static final String CORBA_CANNOT_PROCEED = "CORBA_CANNOT_PROCEED";
    public static final String CORBA_UNKNOWN = "CORBA_UNKNOWN";
    public static final String CORBA_NOTFOUND = "CORBA_NOTFOUND";
    public static final String CORBA_CONTEXT_INVALID_NAME = "CORBA_CONTEXT_INVALID_NAME";

    public static final String ODBC_DRIVER_NOTFOUND = "ODBC_DRIVER_NOTFOUND";

    public static final String DB_UPDATE_FAILED = "DB_UPDATE_FAILED";
    public static final String DB_FILE_WRITE_FAILED = "DB_FILE_WRITE_FAILED";
    public static final String DB_SERVER_NOTFOUND = "DB_SERVER_NOTFOUND";
    public static final String DB_CONNECT_FAILED = "DB_CONNECT_FAILED";
    public static final String DB_READ_FAILED = "DB_READ_FAILED";
    public static final String DB_FILE_READ_FAILED = "DB_FILE_READ_FAILED";
    public static final String DB_FILE_OPEN_FAILED = "DB_FILE_OPEN_FAILED";
    public static final String DB_UNKNOWN = "DB_UNKNOWN";

    public static final String SIM_EXECUTION_FAILED = "SIM_EXECUTION_FAILED";
    public static final String SIM_PROPERTY_FILE_OPEN_FAILED = "SIM_PROPERTY_FILE_OPEN_FAILED";
    public static final String SIM_PROPERTY_FILE_SAVE_FAILED = "SIM_PROPERTY_FILE_SAVE_FAILED";
    public static final String SIM_JRD_NAME_EMPTY = "SIM_JRD_NAME_EMPTY";

    /**
     * Null until getInstance first runs; after that, every call returns this same object.
     */
    protected static ErrorMessages properties = null;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private ErrorMessages()
    {
    }

    public static ErrorMessages getInstance()
    {
        if (properties == null)
        {
            // The inherited static settings are assigned only on the first call, before the
            // constructor runs, so the instance is built with this file name and description
            // already in place.
            PROPERTY_FILE_NAME = "error.properties";
            DESCRIPTION = "Error messages";
            properties = new ErrorMessages();
        }
        return properties;
    }
}
