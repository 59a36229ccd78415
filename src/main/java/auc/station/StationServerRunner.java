/*
 * Runs the CORBA object server for the station. main starts an ORB with the configured host and
 * port, connects a StationServerImpl, binds it in the naming service under the configured name and
 * then blocks forever. getCORBAArgs and getNaming are shared with StationClient, so the server and
 * its clients agree on the naming service location and the binding name. runConcurently starts the
 * same sequence on a background thread.
 */
package auc.station;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextOperations;

/**
 * <code>StationServerRunner</code> class serves as the CORBA object server for
 * the Station program. It is using the <code>StationServerImpl</code> class
 * to provide the service for the interface definition.
 */
public class StationServerRunner {
    public static String[] getCORBAArgs() {
        StationProperties p = StationProperties.getInstance();
        
        // For host h and port p this yields {"-ORBInitialHost", h, "-ORBInitialPort", p}, the
        // option form that ORB.init reads; a missing property becomes a null value.
        return new String[] {
            "-" + StationProperties.ORBInitialHost, p.getProperty(StationProperties.ORBInitialHost),
            "-" + StationProperties.ORBInitialPort, p.getProperty(StationProperties.ORBInitialPort),
        };
    }
    
    public static String getNaming() {
        return StationProperties.getInstance().getProperty(StationProperties.SERVER_NAMING_ID);
    }

	/**
	 * Starts the station server and waits for requests.
	 */
	public static void main(String args[]) {
		try {
			// create and initialize the ORB
			System.out.println("Starting station server...");
			ORB orb = ORB.init(getCORBAArgs(), null);
            
			// create the StationServer object
			StationServerImpl serverimpl = new StationServerImpl();
            
			// connect the server object to the ORB
			orb.connect(serverimpl);

			// find the Naming Service and register the StationServerImpl object into it.
			NamingContextOperations context = NamingContextHelper.narrow(orb
					.resolve_initial_references("NameService"));

			System.out.println("Registering server to the CORBA naming service...");

			NameComponent nc = new NameComponent(getNaming(), "");
			// rebind replaces any existing binding under this name, so a restart does not fail on
			// a stale entry.
			context.rebind(new NameComponent[] { nc }, serverimpl);

			System.out.println("Server started - waiting for the requests...");

			/* Wait forever */
			Object wait = new Object();

			synchronized (wait) {
				// No other code can reach this lock object, so no notify ever arrives and the
				// thread stays here, keeping the process serving.
				wait.wait();
			}//-synchronized
		} catch (Exception ex) {
			// Any failure is printed and main then returns, so no exception leaves main.
			ex.printStackTrace(System.out);
		}//-catch
	}//-main(String[])
    
    
    /**
     * Calls main with null arguments, which main ignores in favour of getCORBAArgs. The thread it
     * returns has already started and blocks indefinitely inside main.
     */
    public static Thread runConcurently() {
        // Loaded on the caller's thread: the property singletons share AbstractProperties' file
        // name, so loading them on two threads at once can give one the other's file.
        StationProperties.getInstance();
        Thread t = new Thread() {
            public void run() {
                main(null);
            }
        };
        
        t.start();
        
        return t;
    }
}//-end of StationServerRunner
