package auc.algo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import auc.field.Field;
import auc.field.Job;
import auc.field.Route;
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
      return new Job(Field.createSample(), new StringReader("0;0;3;4;" + steps + ";kg;0;0\n1;1;5\n"));
   }

   static List<Vector2D> gridPoints(Job job)
   {
      List<Vector2D> points = new ArrayList<>();
      for (Vector2D[] row : job.getObservations().getArray())
         for (Vector2D p : row)
            if (p != null) points.add(p);
      return points;
   }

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
      assertEquals(points.size(), visited.size(), visited.toString());
      for (Vector2D p : points) assertTrue(visited.contains(p.toString()), p + " not in " + visited);
   }

   @Test
   void gridPlannerVisitsEachGridPointOnceWhereItsFirstWalkRunsOutOfNeighbours()
   {
      Job job = job("48;0;0;40");
      visitsEachOnce(gridPoints(job), assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new GridPlanner().planRoute(job)));
   }

   @Test
   void bruteForceFindsTheShortestOrderFromTheFirstPoint()
   {
      Job job = job("100;0;0;60");
      Vector<?> points = job.getObservations().getPoints();
      Route route = new BruteForce().planRoute(job);
      visitsEachOnce(new ArrayList<Vector2D>((List) points), route);
      assertEquals(points.get(0).toString(), routePoints(route).get(0));
      assertEquals(220.0, route.getLength(), 1e-9);
   }

   @Test
   void geneticPlannerVisitsEachGridPointOfEachJobItPlans()
   {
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
      Vector<Vector2D> rotated = new Vector<>(points);
      double first = 0, cheapest = Double.POSITIVE_INFINITY;
      for (int i = 0; i < points.size(); i++)
      {
         double cost = new InsertionPlanner().calcRoute(rotated, evaluator, job.getField()).getCost(job.getField(), evaluator);
         if (i == 0) first = cost;
         cheapest = Math.min(cheapest, cost);
         rotated.add(rotated.remove(0));
      }
      assertTrue(cheapest < first, cheapest + " " + first);
      assertEquals(cheapest, planned.getCost(), 1e-9);
   }
}
