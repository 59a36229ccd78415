/*
 * Singleton for the naming-service settings: the server's naming id and the ORB host and port
 * keys. On first access it sets the inherited file name and description before it creates the
 * single instance.
 */
package auc.station;

import auc.utility.AbstractProperties;

public class StationProperties extends AbstractProperties {
	public static final String	SERVER_NAMING_ID	= "SERVER_NAMING_ID";
    
    /**
     * These key strings double as ORB option names; StationServerRunner.getCORBAArgs prefixes each
     * one with "-".
     */
    public static final String  ORBInitialHost  = "ORBInitialHost";
    public static final String  ORBInitialPort  = "ORBInitialPort";
    
	protected static StationProperties	properties	= null;
	
	
	public static StationProperties getInstance() {
		if (properties == null) {
            // The inherited statics are assigned here, on the first call only, just before the
            // instance is built.
            PROPERTY_FILE_NAME = "station.properties";
            DESCRIPTION = "CORBA naming service related properties";
			properties = new StationProperties();
		}
		
		return properties;
	}//-getInstance()
	
	
	private StationProperties() {}
}//-end of class StationProperties
