package auc;

import auc.station.StationProperties;

import java.io.IOException;
import java.net.Socket;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameServer;

/* Starts the ORB's naming service in this JVM on the configured port, unless one already answers there. */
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

   static boolean answers(String port)
   {
      try (Socket socket = new Socket("localhost", Integer.parseInt(port))) { return true; }
      catch (IOException ex) { return false; }
   }
}
