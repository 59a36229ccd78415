/*
 * Lazily creates the one property reader for the simulator, backed by simulator.properties, and
 * defines the keys used to look up its messages, application path and frame title.
 */
package auc.simulator;

import auc.utility.AbstractProperties;

/**
 * This class is used to collect error and warning messages from properties
 * files.
 */
public class SimulatorProperties extends AbstractProperties {
    //error and info message ID definitions
    public static final String FIELDSTART_APPLICATION_PATH = "FIELDSTAR_APPLICATION_PATH";
    public static final String FIELDSTART_APPLICATION_PATH_NOTSET = "FIELDSTART_APPLICATION_PATH_NOTSET";
    public static final String FIELDSTART_APPLICATION_NOTFOUND = "FIELDSTART_APPLICATION_NOTFOUND";
    public static final String SIMULATOR_FRAME_TITLE = "SIMULATOR_FRAME_TITLE";
    public static final String SIMULATOR_API_JOBS_NOTFOUND = "SIMULATOR_API_JOBS_NOTFOUND";

    protected static SimulatorProperties properties = null;

    private SimulatorProperties() {}

    public static SimulatorProperties getInstance() {
        // The file name and description are assigned only before the first instance is built. They
        // are static fields inherited from the base class, so the values are shared rather than
        // held per instance. Later calls skip this block and return the cached object.
        if (properties == null){
            PROPERTY_FILE_NAME = "simulator.properties";
            DESCRIPTION = "Simulator property file";
            properties = new SimulatorProperties();
        }

        return properties;
    }
}
