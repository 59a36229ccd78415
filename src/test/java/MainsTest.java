import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import auc.field.JPDPolygon;
import auc.field.Route;
import auc.geom.Polygon2D;
import auc.geom.Vector2D;

import java.awt.Point;
import java.awt.Polygon;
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

      // a polygon whose second vertex is concave
      Polygon2D notch = new Polygon2D(new int[] { 0, 2, 4, 4, 0 }, new int[] { 0, 1, 0, 4, 4 }, 5);
      assertEquals("[Polygon2D((0.0,0.0)(2.0,1.0)(4.0,0.0))]", notch.concavities().toString());
      // a removed vertex leaves the polygon as drawn too
      notch.removeVertex(2, 1);
      assertEquals(4, notch.npoints);
      // area and centroid count the closing edge of a polygon that does not repeat its first point
      Polygon triangle = new Polygon(new int[] { 0, 4, 4 }, new int[] { 4, 4, 0 }, 3);
      assertEquals(8, JPDPolygon.calculateArea(triangle), 1e-9);
      assertEquals(new Point(2, 2), JPDPolygon.calculateCentroidLocation(triangle));
   }

   @Test
   void testrouteJoinsTheSegmentsWithAConnector() throws Exception
   {
      String out = output(() -> auc.field.testroute.main(new String[0]));
      assertEquals("Route(Segment(Vector2D(0.0,0.0)Vector2D(10.0,10.0))Segment(Vector2D(10.0,10.0)Vector2D(30.0,30.0))"
            + "Segment(Vector2D(30.0,30.0)Vector2D(10.0,10.0)))\n", out);
      // a segment given by its ends starts an empty route at its start
      assertEquals(2, new Route().addSegment(new Vector2D(0, 0), new Vector2D(3, 4)).getPointCount());
   }

   @Test
   void tParserFillsNullAndAValue() throws Exception
   {
      assertEquals("Name null is invalid\nName REAL_NAME is invalid\n", output(() -> TParser.main(new String[0])));
   }
}
