import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

/* The test main connects to the running database server without an error. */
class TestMainTest
{
   @Test
   void connectsWhileTheServerRuns() throws Exception
   {
      auc.NamingService.startDBServer();
      auc.database.DBClient.server = null;
      test.main(new String[0]);
      assertNotNull(auc.database.DBClient.server);
   }
}
