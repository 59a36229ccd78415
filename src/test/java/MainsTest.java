import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/* Runs the small mains and checks what they print. */
class MainsTest
{
   interface Main { void run() throws Exception; }

   static String output(Main main) throws Exception
   {
      PrintStream old = System.out;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buffer, true));
      try { main.run(); } finally { System.setOut(old); }
      return buffer.toString().replace("\r", "");
   }

   @Test
   void field1PrintsTheFieldAndARouteOverEveryOpenCell() throws Exception
   {
      String out = output(() -> auc.algo.Field1.main(new String[0]));
      assertTrue(out.startsWith("Matrix is 15x20\n"));
      // 300 cells less the two closed ones in column 16
      assertEquals(298, out.split("\np").length - 1);
      assertTrue(out.contains("\np0 - 1,0\n"));
      assertTrue(out.endsWith("\np297 - 0,0\n"));
   }

   @Test
   void gridEvaluatorPrintsTheDetourAroundTheZones() throws Exception
   {
      String out = output(() -> auc.algo.GridEvaluator.main(new String[0]));
      assertTrue(out.contains("Final segment: Segment(Vector2D(2.0,5.0)Vector2D(4.0,6.0)Vector2D(6.0,4.0)"
            + "Vector2D(7.0,3.0)Vector2D(7.0,2.0)Vector2D(8.0,2.0)Vector2D(9.0,1.0))"), out);
   }

   @Test
   void polygon2DPrintsConcavitiesAndHull() throws Exception
   {
      String out = output(() -> auc.geom.Polygon2D.main(new String[0]));
      assertTrue(out.contains("Concavity #0: Polygon2D((1.0,5.0)(3.0,4.0)(4.0,6.0))"), out);
      assertTrue(out.contains("Concavity #1: "));
      assertTrue(out.contains("convex poly: Polygon2D((2.0,1.0)(1.0,5.0)(4.0,6.0)(6.0,4.0)(7.0,3.0)(5.0,1.0))"), out);
   }

   @Test
   void testrouteJoinsTheSegmentsWithAConnector() throws Exception
   {
      String out = output(() -> auc.field.testroute.main(new String[0]));
      assertEquals("Route(Segment(Vector2D(0.0,0.0)Vector2D(10.0,10.0))Segment(Vector2D(10.0,10.0)Vector2D(30.0,30.0))"
            + "Segment(Vector2D(30.0,30.0)Vector2D(10.0,10.0)))\n", out);
   }

   @Test
   void tParserFillsNullAndAValue() throws Exception
   {
      assertEquals("Name null is invalid\nName REAL_NAME is invalid\n", output(() -> TParser.main(new String[0])));
   }
}
