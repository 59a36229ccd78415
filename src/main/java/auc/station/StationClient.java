/*
 * Looks up the remote station server through the CORBA naming service once and caches the
 * resulting reference in a static field, so later calls reuse it. The ORB is started with the host
 * and port arguments from StationServerRunner.getCORBAArgs, the naming context is resolved, and
 * the name from getNaming is looked up and narrowed to StationServer. Naming failures are wrapped
 * in ServerNotFoundException with a message from the error properties.
 */
package auc.station;

import auc.exception.ErrorMessages;
import auc.exception.ServerNotFoundException;
import auc.station.server.StationServer;
import auc.station.server.StationServerHelper;
import auc.utility.ParameterParser;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextOperations;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/**
 * This class is a client to access the StationServer's features remotely
 * supported by the CORBA mechanism.
 */
public class StationClient {
	/**
	 * The internal handle of the StationServer.
	 */
	public static StationServer	server = null;

	/**
	 * Returns the handle to the station server.
	 * @return the handle to the station server
	 * @throws ServerNotFoundException
	 */
	public static StationServer getStationServer()
			throws ServerNotFoundException {
		Properties messages = ErrorMessages.getInstance();

		// The lookup runs only while the cached handle is null; once it is set, every later call
		// returns that same reference without contacting the naming service.
		if (server == null) {
			try {
				NamingContextOperations context = NamingContextHelper.narrow(ORB
						.init(StationServerRunner.getCORBAArgs(), null)
						.resolve_initial_references("NameService"));

				NameComponent nc = new NameComponent(StationServerRunner
						.getNaming(), "");

				server = StationServerHelper
						.narrow(context.resolve(new NameComponent[] { nc }));
			} catch (InvalidName ex) {
				// InvalidName and CannotProceed are logged and wrapped with their messages too.
				System.err.println(messages.getProperty("CORBA_INVALID_NAME"));
				throw new ServerNotFoundException(ex, messages.getProperty("CORBA_INVALID_NAME"));
			} catch (NotFound ex) {
				// NotFound means nothing is bound under the configured name; that name is
				// substituted into the message template before it is wrapped.
				String str = ParameterParser
						.replaceParameter(messages
								.getProperty("CORBA_NOTFOUND"),
								StationServerRunner.getNaming());
				throw new ServerNotFoundException(ex, str);
			} catch (CannotProceed ex) {
				System.err.println(messages.getProperty("CORBA_CANNOT_PROCEED"));
				throw new ServerNotFoundException(ex, messages.getProperty("CORBA_CANNOT_PROCEED"));
			} catch (org.omg.CosNaming.NamingContextPackage.InvalidName ex) {
				String str = ParameterParser
						.replaceParameter(messages
								.getProperty("CORBA_CONTEXT_INVALID_NAME"),
								StationServerRunner.getNaming());
				throw new ServerNotFoundException(ex, str);
			} catch (Exception ex) {
				// Every other exception, including the BAD_PARAM that StationServerHelper.narrow
				// throws for an object of the wrong type, is wrapped with a generic message.
				throw new ServerNotFoundException(ex, messages
						.getProperty("CORBA_UNKNOWN"));
			}
		}

		return server;
	}//-getStationServer()
}//-end of class StationClient
