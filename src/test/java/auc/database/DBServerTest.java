/*
 * Exercises the database server three ways: looked up through the naming service by DBClient,
 * running as a CORBA server that answers reads from the farm data source, and called directly as a
 * DBServerImpl whose connection is wrapped to record statements. Tests that need a live server
 * call NamingService.startDBServer first. The job data test writes files under jobdata and rows in
 * JOB_REAL_DATA, and removes both.
 */
package auc.database;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import auc.NamingService;
import auc.database.server.DBServer;
import auc.database.server.FileWriteException;
import auc.database.server.Job;
import auc.database.server.RecordDescription;
import auc.exception.ServerNotFoundException;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;

class DBServerTest
{
   /**
    * Produces "ID:name " for each record, so expected strings end with a space and an empty array
    * gives "".
    */
   static String names(RecordDescription[] records)
   {
      String names = "";
      for (RecordDescription r : records) names += r.ID + ":" + r.name + " ";
      return names;
   }

   @Test
   void clientFindsNoServerUntilOneIsBound() throws Exception
   {
      // Only the naming service is started. The server's binding is then removed, whatever earlier
      // tests bound, and NotFound is ignored because the name may already be unbound.
      NamingService.start();
      ORB orb = ORB.init(DBServerRunner.NAMESERVER_PROPS, null);
      try
      {
         NamingContextHelper.narrow(orb.resolve_initial_references("NameService"))
               .unbind(new NameComponent[] { new NameComponent(DBServerRunner.SERVER_NAMING_ID, "") });
      }
      catch (org.omg.CosNaming.NamingContextPackage.NotFound nothingBound) { }
      // Clearing the cached reference forces getDBServer to look the server up again instead of
      // returning one left by an earlier test.
      DBClient.server = null;
      ServerNotFoundException e = assertThrows(ServerNotFoundException.class, DBClient::getDBServer);
      assertEquals("Server DBServer is not registered in the CORBA naming service.", e.getMessage());
   }

   @Test
   void serverAnswersEveryOperationFromTheDataSource() throws Exception
   {
      NamingService.startDBServer();
      DBServer db = DBClient.getDBServer();
      // Expected strings list records in the order the server returns them, for example subfields
      // 2 and 3 of field 1, then 4 and 5 of field 3.
      assertEquals("1:Home Field ", names(db.getFields()));
      assertEquals("2:West 3:East ", names(db.getSubFields(1)));
      assertEquals("4:East North 5:East South ", names(db.getSubFields(3)));
      assertEquals("Home Field", db.getFieldDescription(1).name);
      // Field data is returned as text bytes with one value per line.
      assertEquals("4\n0\n0\n100\n0\n100\n140\n0\n120\n", new String(db.getFieldData(2)));
      assertEquals("1:Pond ", names(db.getExclusionZones(2)));
      // Exclusion zone data must match the stub file byte for byte.
      assertArrayEquals(Files.readAllBytes(new File("stubs/farm/pond.txt").toPath()), db.getExclusionZoneData(1));
      Job[] jobs = db.getActiveAPIJobs();
      assertEquals(2, jobs.length);
      assertEquals("Spray Home Field", jobs[1].jobName);
      assertEquals(1, jobs[1].fieldID);
      assertEquals(2, jobs[1].machineID);
      assertTrue(new String(db.getJobPlanData(2)).startsWith("55.0;10.0;5;6;35;0;0;30;l;0;0\n"));
      assertEquals("1:Fertilizing 2:Spraying 3:Harvesting ", names(db.getLogTypes()));
      assertEquals("1:kg/ha 2:l/ha 3:t/ha ", names(db.getAmountUnitTypes()));
   }

   @Test
   void everyReadClosesItsStatement() throws Exception
   {
      // Loads the JDBC-ODBC bridge driver so that DriverManager can open the farm data source.
      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      List<Statement> statements = new ArrayList<>();
      DBServerImpl server = new DBServerImpl();
      try (Connection connection = DriverManager.getConnection("jdbc:odbc:farm", "", ""))
      {
         // The dynamic proxy forwards every Connection call to the real connection and records
         // each Statement it returns, prepared statements included, since PreparedStatement
         // extends Statement.
         server.databaseConnection = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
               (proxy, method, args) -> {
                  Object result = method.invoke(connection, args);
                  if (result instanceof Statement) statements.add((Statement) result);
                  return result;
               });
         server.getActiveAPIJobs();
         server.getLogTypes();
         server.getFieldData(2);
         // An unknown field id gives an empty array rather than an exception. Together with the
         // three reads above, that is the four statements checked below.
         assertEquals(0, server.getFieldData(99).length);
         assertEquals(4, statements.size());
         for (Statement statement : statements) assertTrue(statement.isClosed());
      }
   }

   @Test
   void jobRealDataIsStoredAsAFileAndARowAndAPathIsRefused() throws Exception
   {
      NamingService.startDBServer();
      DBServer db = DBClient.getDBServer();
      // The apostrophe checks that the name reaches the row and the file name as typed; the
      // nanoTime suffix keeps runs from colliding.
      String name = "o'test " + System.nanoTime();
      // The server stores the data as jobId_name under jobdata; a second write under the same name
      // goes to the same name with _1 appended.
      File file = new File("jobdata", "2_" + name), second = new File("jobdata", "2_" + name + "_1");
      db.updateJobRealData(2, name, 3, 1, "first".getBytes());
      db.updateJobRealData(2, name, 3, 1, "second".getBytes());
      try (Connection c = DriverManager.getConnection("jdbc:odbc:farm", "", "");
           PreparedStatement rows = c.prepareStatement("SELECT JOB_ID, LOG_TYPE_ID, AMOUNT_UNIT_ID, DATA_FILE FROM JOB_REAL_DATA WHERE NAME = ? ORDER BY DATA_FILE"))
      {
         assertEquals("first", Files.readString(file.toPath()));
         rows.setString(1, name);
         ResultSet rs = rows.executeQuery();
         assertTrue(rs.next());
         assertEquals(2, rs.getLong(1));
         assertEquals(3, rs.getLong(2));
         assertEquals(1, rs.getLong(3));
         assertEquals("2_" + name, rs.getString(4));
         // the second run's row names the file written beside the first, which holds its data
         assertTrue(rs.next());
         assertEquals(second.getName(), rs.getString(4));
         assertEquals("second", Files.readString(new File("jobdata", rs.getString(4)).toPath()));
         PreparedStatement delete = c.prepareStatement("DELETE FROM JOB_REAL_DATA WHERE NAME = ?");
         delete.setString(1, name);
         // Exactly the two rows this test made are removed, so nothing is left for later runs.
         assertEquals(2, delete.executeUpdate());
      }
      finally
      {
         // Both files are deleted even when an assertion above fails.
         file.delete();
         second.delete();
      }
      // A name that would reach outside jobdata through "../" is refused with FileWriteException.
      assertThrows(FileWriteException.class, () -> db.updateJobRealData(2, "../elsewhere", 3, 1, new byte[1]));
   }
}
