/*
 * Checks each route planner, plus the grid evaluator and Grid2D that planning relies on. Each test
 * builds a Job from the sample field and a plan text whose steps part it varies, collects the
 * job's observation points with gridPoints, plans a route and compares the route's points by their
 * string form. Runs that might not finish are wrapped in a ten-second preemptive timeout, so a run
 * that never ends fails the test instead of hanging it.
 */
package auc.algo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import auc.field.Field;
import auc.field.Job;
import auc.field.Route;
import auc.field.Segment;
import auc.geom.Grid2D;
import auc.geom.Vector2D;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/* Each planner plans a route for a job made as a caller makes it: a field and a plan in Grid's text format. */
class PlannersTest
{
   static Job job(String steps)
   {
      // The steps text is spliced between the fixed fields of the plan's first line; the second
      // line is the same for every job.
      return new Job(Field.createSample(), new StringReader("0;0;3;4;" + steps + ";kg;0;0\n1;1;5\n"));
   }

   /**
    * Skips null cells, because the observation array can hold gaps, so only real grid points are
    * collected.
    */
   static List<Vector2D> gridPoints(Job job)
   {
      List<Vector2D> points = new ArrayList<>();
      for (Vector2D[] row : job.getObservations().getArray())
         for (Vector2D p : row)
            if (p != null) points.add(p);
      return points;
   }

   /**
    * Keeps each point as its toString form; every later comparison is made on these strings.
    */
   static List<String> routePoints(Route route)
   {
      List<String> points = new ArrayList<>();
      for (Iterator<?> it = route.iterator(); it.hasNext(); ) points.add(it.next().toString());
      return points;
   }

   /* The route holds each of the points once, and nothing else. */
   static void visitsEachOnce(List<Vector2D> points, Route route)
   {
      List<String> visited = routePoints(route);
      // The size check catches extra or repeated points that the containment loop alone would
      // miss.
      assertEquals(points.size(), visited.size(), visited.toString());
      for (Vector2D p : points) assertTrue(visited.contains(p.toString()), p + " not in " + visited);
   }

   @Test
   void gridPlannerVisitsEachGridPointOnce()
   {
      // the first walk runs out of neighbours; it leaves row 0 early; a single point is not walked at all
      for (String steps : new String[] { "48;0;0;40", "60;0;0;24", "100;0;0;60" })
      {
         Job job = job(steps);
         // assertTimeoutPreemptively runs the planner on another thread and returns its route,
         // failing the test after ten seconds.
         visitsEachOnce(gridPoints(job), assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new GridPlanner().planRoute(job)));
      }
   }

   @Test
   void geneticPlannerPlansASinglePoint()
   {
      Job job = job("100;0;0;60");
      visitsEachOnce(gridPoints(job), assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new GeneticPlanner().planRoute(job)));
   }

   @Test
   void bruteForceFindsTheCheapestOrderByItsEvaluator()
   {
      Job job = job("100;0;0;60");
      Vector<?> points = job.getObservations().getPoints();
      BruteForce planner = new BruteForce();
      // costs well below the distances, cheapest from each point to the next in the job's order
      planner.setCostEvaluator(new DistanceEvaluator() {
         public double getCost(Field field, Vector2D from, Vector2D to)
         {
            // A step costs 1 only when to comes directly after from in the job's order, and 2
            // otherwise. So an open route through n points costs n-1 in the job's order and at
            // least n in any other order.
            return points.indexOf(to) == points.indexOf(from) + 1 ? 1 : 2;
         }
      });
      List<String> cheapest = new ArrayList<>();
      for (Object p : points) cheapest.add(p.toString());
      assertEquals(cheapest, routePoints(planner.planRoute(job)));
   }

   @Test
   void gridEvaluatorCostsADetourByItsOwnLength()
   {
      Job job = job("25;0;0;45");
      Grid2D grid = job.getObservations().getGrid2D();
      Vector2D from = new Vector2D(60, 40), to = new Vector2D(100, 40);
      Segment detour = new GridEvaluator(grid).getSegment(job.getField(), from, to);
      assertTrue(detour.getPointCount() > 2, detour.toString());
      // The expected cost is the detour's length times the straight distance between its two ends
      // in grid coordinates.
      assertEquals(detour.getLength() * grid.toGridCoord(from).distance(grid.toGridCoord(to)), detour.getCost(), 1e-9);
   }

   @Test
   void grid2DGivesTheCoordinatesOfAPointOnASkewedGrid()
   {
      Grid2D grid = new Grid2D(new Vector2D(0, 0), new Vector2D(1, 0), new Vector2D(1, 1));
      // Read as origin (0,0) with axes (1,0) and (1,1): (0.5,1) = -0.5·(1,0) + 1·(1,1), and
      // (2.5,1) = 1.5·(1,0) + 1·(1,1).
      assertEquals(new Vector2D(-0.5, 1), grid.toGridCoord(new Vector2D(0.5, 1)));
      assertEquals(new Vector2D(1.5, 1), grid.toGridCoord(new Vector2D(2.5, 1)));
   }

   @Test
   void bruteForceFindsTheShortestOrderFromTheFirstPoint()
   {
      Job job = job("100;0;0;60");
      Vector<?> points = job.getObservations().getPoints();
      Route route = new BruteForce().planRoute(job);
      // The raw cast lets the Vector of points be copied into a list of Vector2D for
      // visitsEachOnce.
      visitsEachOnce(new ArrayList<Vector2D>((List) points), route);
      assertEquals(points.get(0).toString(), routePoints(route).get(0));
      assertEquals(220.0, route.getLength(), 1e-9);
   }

   @Test
   void geneticPlannerVisitsEachGridPointOfEachJobItPlans()
   {
      // One planner object plans both jobs, so the second check would fail if anything left from
      // the first plan reached the second route.
      GeneticPlanner planner = new GeneticPlanner();
      Job first = job("50;0;0;50"), second = job("40;0;0;30");
      visitsEachOnce(gridPoints(first), planner.planRoute(first));
      visitsEachOnce(gridPoints(second), planner.planRoute(second));
   }

   @Test
   void insertionPlannerKeepsTheCheapestProbe()
   {
      Job job = job("25;0;0;45");
      List<Vector2D> points = gridPoints(job);
      Route planned = new InsertionPlanner().planRoute(job);
      visitsEachOnce(points, planned);

      // the probes planRoute makes: one from each starting point, costed as the station costs them
      CostEvaluator evaluator = new GridEvaluator(job.getObservations().getGrid2D());
      // Moving the head to the end on each pass gives every point one turn as the start, keeping
      // the same cyclic order.
      Vector<Vector2D> rotated = new Vector<>(points);
      double first = 0, cheapest = Double.POSITIVE_INFINITY;
      for (int i = 0; i < points.size(); i++)
      {
         double cost = new InsertionPlanner().calcRoute(rotated, evaluator, job.getField()).getCost(job.getField(), evaluator);
         if (i == 0) first = cost;
         cheapest = Math.min(cheapest, cost);
         rotated.add(rotated.remove(0));
      }
      // The cheapest probe must be strictly cheaper than the first, so keeping only the first
      // probe could not pass the next assertion.
      assertTrue(cheapest < first, cheapest + " " + first);
      assertEquals(cheapest, planned.getCost(), 1e-9);
   }
}
