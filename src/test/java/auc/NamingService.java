package auc;

import auc.database.DBClient;
import auc.database.DBServerRunner;
import auc.exception.ServerNotFoundException;
import auc.station.StationProperties;

import java.io.IOException;
import java.net.Socket;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameServer;

/* Starts the ORB's naming service in this JVM on the configured port, unless one already answers there,
   and the database server. */
public class NamingService
{
   public static synchronized void start() throws InterruptedException
   {
      String port = StationProperties.getInstance().getProperty(StationProperties.ORBInitialPort);
      if (answers(port)) return;
      Thread server = new Thread(() -> TransientNameServer.main(new String[] { "-ORBInitialPort", port }));
      server.setDaemon(true);
      server.start();
      for (int i = 0; i < 100 && !answers(port); i++) Thread.sleep(100);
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
