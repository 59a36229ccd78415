package auc;

import auc.database.DBClient;
import auc.database.DBServerRunner;
import auc.exception.ServerNotFoundException;
import auc.station.StationProperties;

import java.io.IOException;
import java.net.Socket;
import java.util.Properties;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;
import com.sun.corba.ee.spi.orb.ORB;

/* Starts the ORB's naming service in this JVM on the configured port, unless one already answers there,
   and the database server. */
public class NamingService
{
   public static synchronized void start() throws Exception
   {
      String port = StationProperties.getInstance().getProperty(StationProperties.ORBInitialPort);
      if (answers(port)) return;
      // as TransientNameServer does, but with the ORB's own properties: its main sets them for the whole JVM
      Properties props = new Properties();
      props.put("org.omg.CORBA.ORBServerId", "1000000");
      props.put("org.omg.CORBA.ORBInitialPort", port);
      props.put("com.sun.corba.ee.POA.ORBPersistentServerPort", port);
      ORB orb = (ORB) ORB.init(new String[0], props);
      orb.register_initial_reference("NamingService", new TransientNameService(orb).initialNamingContext());
   }

   /* Starts the database server as DBServerRunner does, unless DBClient finds one, and waits until it does. */
   public static synchronized void startDBServer() throws Exception
   {
      start();
      DBClient.server = null;
      try { DBClient.getDBServer(); return; } catch (ServerNotFoundException none) { }
      Thread server = new Thread(() -> DBServerRunner.main(new String[0]));
      server.setDaemon(true);
      server.start();
      for (int i = 0; i < 100; i++)
      {
         DBClient.server = null;
         try { DBClient.getDBServer(); return; } catch (ServerNotFoundException notYet) { Thread.sleep(100); }
      }
   }

   static boolean answers(String port)
   {
      try (Socket socket = new Socket("localhost", Integer.parseInt(port))) { return true; }
      catch (IOException ex) { return false; }
   }
}
