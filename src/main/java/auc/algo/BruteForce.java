/*
 * Finds the cheapest order for visiting a job's observation points by trying every ordering that
 * begins at the first point. planRoute fills a pairwise cost matrix from the evaluator. shortest
 * then recurses depth first, keeping the running cost in length and the current path on the
 * travelled stack. Each complete path that beats bestlength is copied into bestroute, and n
 * points give (n-1)! complete paths.
 */
package auc.algo;

import auc.field.Field;
import auc.field.Job;
import auc.field.Route;
import auc.geom.Vector2D;

import java.util.Stack;
import java.util.Vector;

// A Brute Force algorithm for finding shortest route.
//
public class BruteForce implements RouteAlgorithm {
	// cost evaluator
	protected CostEvaluator evaluator = new DistanceEvaluator();
	// number of points
	protected int count;
	// costs matrix
	protected double[][] costs;
	// visited flags
	protected boolean[] visited;
	// temp travelled points
	protected Stack travelled = new Stack();
	// calculated route length & best route length
	protected double length, bestlength;
	// best route
	protected Route bestroute = null;
	// route points
	protected Vector2D[] points = null;

	/**
	 * Plan smart route for given observations.
	 */
	public Route planRoute(Job job) {
		Field field = job.getField();
		// build vector of points
		Vector vector = job.getObservations().getPoints();
		count = vector.size();
		System.out.println("Planning route of " + count + " points...");
		// allocate arrays
		costs = new double[count][count];
		visited = new boolean[count];
		points = (Vector2D[]) vector.toArray(new Vector2D[0]);
		// fill arrays
		for (int i = 0; i < count; i++)
			visited[i] = false;
		for (int i = 0; i < count; i++)
			for (int j = 0; j < count; j++)
				costs[i][j] = evaluator.getCost(field, points[i], points[j]);
		// starting shortest from 0 point
		length = 0;
		bestroute = new Route();
		bestlength = Double.POSITIVE_INFINITY;
		travelled.clear();
		// shortest leaves visited all false and travelled empty on return, so planRoute can run
		// again on the same object.
		shortest(0);
		return bestroute;
	}

	/**
	 * Recursive shortest path calc.
	 */
	protected void shortest(int start) {
		boolean endroute = true;
		visited[start] = true;
		travelled.push(points[start]);
		for (int i = 0; i < count; i++) {
			if (visited[i] == false) // not visited yet?
			{
				endroute = false;
				// no, then go to tree node
				length += costs[start][i];
				shortest(i);
				length -= costs[start][i];
			}
		}
		if (endroute) // all vertex visited?
		{
			// The first complete path is copied unconditionally; bestlength, the evaluator cost of
			// the best path so far, starts infinite, so the comparison below keeps it too.
			if (bestroute.getPointCount() == 0) {
				// initial length is first leaf length
				bestroute.addAllPoints(travelled);
			}
			if (length < bestlength) {
				// best route found
				bestlength = length;
				bestroute.clear();
				bestroute.addAllPoints(travelled);
			}
		}
		visited[start] = false;
		travelled.pop();
	}

	public void setCostEvaluator(CostEvaluator eval) {
		evaluator = eval;
	}
}
