/*
 * Locates the database server through the CORBA naming service and caches the reference in a
 * static field, so only the first successful call performs the lookup. The ORB arguments and the
 * registered name come from DBServerRunner, so client and server must read the same
 * dbserver.properties values. Name-resolution failures become ServerNotFoundException with a
 * message from ErrorMessages.
 */
package auc.database;

import auc.database.server.DBServer;
import auc.database.server.DBServerHelper;
import auc.exception.ErrorMessages;
import auc.exception.ServerNotFoundException;
import auc.utility.ParameterParser;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextOperations;

/**
 * Utility class. It is responsible for creating the connection between
 * the local application and the database server.
 */
public class DBClient {
	
	/**
	 * Stays null until a lookup succeeds; every call made while it is null retries the lookup.
	 */
	public static DBServer server = null;
	
	public static DBServer getDBServer() throws ServerNotFoundException {
		if (server == null) {
			Properties errMessages = ErrorMessages.getInstance();
			
			// Look up the CORBA naming service
			try {
				// Initialises an ORB with the host and port arguments from DBServerRunner and
				// narrows the initial NameService reference to a naming context.
				NamingContextOperations root = NamingContextHelper.narrow(ORB.init(DBServerRunner.NAMESERVER_PROPS, null).resolve_initial_references("NameService"));
				NameComponent serverName = new NameComponent(DBServerRunner.SERVER_NAMING_ID, "");
				// Resolves the single-component name under which DBServerRunner registered the
				// server.
				server = DBServerHelper.narrow(root.resolve(new NameComponent[]{serverName}));
			}
			catch (org.omg.CORBA.ORBPackage.InvalidName e) {
				// This failure and CannotProceed are logged and wrapped with their messages too, so
				// server stays null and the caller is told why.
				System.err.println(errMessages.getProperty("CORBA_INVALID_NAME"));
				throw new ServerNotFoundException(e, errMessages.getProperty("CORBA_INVALID_NAME"));
			}
			catch (org.omg.CosNaming.NamingContextPackage.NotFound e) {
				// Fills the server's naming ID into the message template before wrapping the
				// exception.
				String errorMsg = ParameterParser.replaceParameter(errMessages.getProperty("CORBA_NOTFOUND"), DBServerRunner.SERVER_NAMING_ID);
				throw new ServerNotFoundException(e, errorMsg);
			}
			catch (org.omg.CosNaming.NamingContextPackage.CannotProceed e) {
				System.err.println(errMessages.getProperty("CORBA_CANNOT_PROCEED"));
				throw new ServerNotFoundException(e, errMessages.getProperty("CORBA_CANNOT_PROCEED"));
			}
			catch (org.omg.CosNaming.NamingContextPackage.InvalidName e) {
				String errorMsg = ParameterParser.replaceParameter(errMessages.getProperty("CORBA_CONTEXT_INVALID_NAME"), DBServerRunner.SERVER_NAMING_ID);
				throw new ServerNotFoundException(e, errorMsg);
			}
			catch (Exception e) {
				throw new ServerNotFoundException(e, errMessages.getProperty("CORBA_UNKNOWN"));
			}
		}
		return server;
	}

}
