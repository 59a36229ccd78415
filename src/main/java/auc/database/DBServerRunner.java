/*
 * Starts the database server process: it initialises an ORB with host and port taken from
 * dbserver.properties, connects a DBServerImpl to it, and binds it in the naming service under the
 * configured name. The main thread then blocks forever so the ORB keeps serving requests. The two
 * static constants are computed at class load and are also read by DBClient, so both sides agree
 * on naming and ORB location.
 */
package auc.database;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextOperations;

public class DBServerRunner {
	
	/**
	 * Evaluated when the class is first loaded, which reads dbserver.properties through
	 * DatabaseServerProperties.
	 */
	public final static String SERVER_NAMING_ID = getNaming();
	public final static String[] NAMESERVER_PROPS = constructArgs();
	
	protected static String[] constructArgs() {
		Properties props = DatabaseServerProperties.getInstance();
		// Produces the ORB's standard argument form, for example {"-ORBInitialHost", host,
		// "-ORBInitialPort", port}.
		return new String[]{"-ORBInitialHost", props.getProperty(DatabaseServerProperties.ORBInitialHost), "-ORBInitialPort", props.getProperty(DatabaseServerProperties.ORBInitialPort)};
	}
	
	protected static String getNaming() {
		DatabaseServerProperties props = DatabaseServerProperties.getInstance();
		return props.getProperty(props.SERVER_NAMING_ID);
	}

	public static void main(String args[]) {
		try {
			System.out.println("Starting database server...");
			// Initialize the ORB with arguments specifying
			// host and port where the service is running
			ORB orb = ORB.init(NAMESERVER_PROPS, null);
			DBServerImpl server = new DBServerImpl();
			
			// Tell the ORB to manage this object
			orb.connect(server);
			
			// Get the root naming context
			NamingContextOperations parentContext = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
			
			// Bind the object reference in the Naming context
			System.out.println("Registering server to the CORBA naming service...");
			NameComponent serverName = new NameComponent(SERVER_NAMING_ID, "");
			// rebind replaces any earlier binding under the same name, so a restarted server takes
			// over the name.
			parentContext.rebind(new NameComponent[]{serverName}, server);
			System.out.println("Server started - waiting for the requests...");
			
			// Waits on a private object that nothing ever notifies, keeping the process alive
			// while the ORB handles calls.
			Object waiter = new Object();
			synchronized (waiter) {
				waiter.wait();
			}
		}
		catch(Exception e) {
			e.printStackTrace(System.out);
		}
	}
}
