/*
 * Gives one shared instance of the properties read from database.properties. The key constants
 * name entries holding the ODBC data source name, the SQL query templates used by DBServerImpl,
 * and the directory for written job data files.
 */
package auc.database;

import auc.utility.AbstractProperties;

public class DatabaseProperties extends AbstractProperties {
	
	public final static String DB_NAME = "DB_NAME";
	public final static String ACTIVE_API_JOBS_QUERY = "ACTIVE_API_JOBS_QUERY";
	public final static String SUBFIELDS_QUERY = "SUBFIELDS_QUERY";
	public final static String FIELD_DATA_QUERY = "FIELD_DATA_QUERY";
	public final static String EXCLUSION_ZONES_QUERY = "EXCLUSION_ZONES_QUERY";
	public final static String EXCLUSION_DATA_QUERY = "EXCLUSION_DATA_QUERY";
	public final static String JRD_INSERT_QUERY = "JRD_INSERT_QUERY";
	public final static String FILE_DESCRIPTION_QUERY = "FILE_DESCRIPTION_QUERY";
	public final static String LOG_TYPES_QUERY = "LOG_TYPES_QUERY";
	public final static String AMOUNTUNIT_TYPES_QUERY = "AMOUNTUNIT_TYPES_QUERY";
	public final static String JOB_PLAN_DATA_QUERY = "JOB_PLAN_DATA_QUERY";
	public final static String JRD_FILE_DIRECTORY = "JRD_FILE_DIRECTORY";

	
	// For Singleton pattern
	protected static DatabaseProperties properties = null;

	/**
	 * Private constructor due to the Singleton pattern
	 */
	private DatabaseProperties() {
	}	

	/**
	 * Get an instance of DatabaseProperties.
	 */
	public static DatabaseProperties getInstance() {
		// Assigns the inherited static PROPERTY_FILE_NAME and DESCRIPTION before construction;
		// these statics are shared with DatabaseServerProperties, so whichever getInstance creates
		// its instance last leaves its own values in them.
		if (properties == null) {
			PROPERTY_FILE_NAME = "database.properties";
			DESCRIPTION = "Table and column names from FieldStar database are stored here";
			properties = new DatabaseProperties();
		}
		return properties;
	}
}
