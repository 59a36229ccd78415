/*
 * Gives one shared instance of the properties read from dbserver.properties: the server's naming
 * ID and the ORB host and port that DBServerRunner and DBClient use.
 */
package auc.database;

import auc.utility.AbstractProperties;

public class DatabaseServerProperties extends AbstractProperties {

	public final static String SERVER_NAMING_ID = "SERVER_NAMING_ID";
	public final static String ORBInitialHost = "ORBInitialHost";
	public final static String ORBInitialPort = "ORBInitialPort";
	
	// For Singleton pattern
	protected static DatabaseServerProperties properties = null;

	/**
	 * Private constructor due to the Singleton pattern
	 */
	private DatabaseServerProperties() {} 	

	/**
	 * Get an instance of DatabaseServerProperties.
	 */
	public static DatabaseServerProperties getInstance() {
		// Sets the inherited static file name and description before creating the single instance;
		// later calls return that instance unchanged.
		if (properties == null) {
			PROPERTY_FILE_NAME = "dbserver.properties";
			DESCRIPTION = "CORBA naming service related properties";
			properties = new DatabaseServerProperties();
		}
		return properties;
	}
}
