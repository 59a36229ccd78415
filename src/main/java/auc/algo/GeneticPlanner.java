/*
 * Plans a route through every non-null point of a job's observation grid with a genetic search.
 * planRoute sets job and costEval and collects the points into genes. initialize fills population
 * with random orderings of finite cost. Then generate or evolution runs repeatedly, adding
 * children from Pair.combination, sorting by Route's order and trimming. The first route is
 * returned.
 */
package auc.algo;

import auc.field.Job;
import auc.field.Route;
import auc.geom.Vector2D;

import java.util.Collections;
import java.util.Vector;

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// Genetic algorithm
//
// Population of random routes through all points is generated.
// Pairs of parent routes are combined into child routes.
// Then the population is sorted by cost and the worst routes are cut off. And all again
//
public class GeneticPlanner implements RouteAlgorithm {
	// method of population growth
	public final int EVOLUTION = 0, GENERATION = 1;
	/**
	 * planRoute runs evolution for EVOLUTION and generate for GENERATION; any other value returns
	 * the best initial route.
	 */
	protected int method = GENERATION;

	// cost evaluator
	protected CostEvaluator costEval;
	protected Job job;

	// genetic parameters
	protected int populationSize = 120;
	protected int minCrossings = 4, maxCrossings = 6;
	/**
	 * With populationSize 120, both child counts come to 20.
	 */
	protected int evolutionsCount = 200, evolutionChilds = populationSize / 6;
	protected int generationsCount = 30, generationChilds = populationSize / 6;

	// best population of routes
	protected Vector population = new Vector();
	protected Vector genes = new Vector();

	/**
	 * Get Pair - two random routes removed from the population.
	 */
	protected Pair choose() {
		// Rounding random()*(size-1) gives an index from 0 to size-1, with the two end indices
		// half as likely as the rest. Removing r1 first makes the pair two different entries, so
		// at least two routes are needed.
		int n1 = (int) Math.round(Math.random() * (population.size() - 1));
		Route r1 = (Route) population.remove(n1);
		int n2 = (int) Math.round(Math.random() * (population.size() - 1));
		Route r2 = (Route) population.remove(n2);
		return new Pair(r1, r2);
	}

	/**
	 * Generates random route - randomly orders all points and then plans route with the insertion planner.
	 */
	protected Route randomDynamic() {
		InsertionPlanner planner = new InsertionPlanner();
		Vector v = new Vector();
		Vector g = new Vector();
		Route route = null;
		do {
			v.clear();
			g.clear();
			g.addAll(genes);
			while (g.size() > 0) {
				v.add(g.remove((int) Math.round(Math.random() * (g.size() - 1))));
			}
			route = planner.calcRoute(v, costEval, job.getField());
		} while (route.getCost(job.getField(), costEval) == Double.POSITIVE_INFINITY);

		return route;
	}

	/**
	 * Generates completely random route.
	 */
	protected Route random() {
		// Shuffles a copy of genes into a new Route, leaving genes intact. The two-argument
		// getCost runs here before initialize reads the plain getCost.
		Route route = new Route();
		Vector g = new Vector();
		route.clear();
		g.clear();
		g.addAll(genes);
		while (g.size() > 0) {
			route.addPoint((Vector2D) g.remove((int) Math.round(Math.random() * (g.size() - 1))));
		}
		route.getCost(job.getField(), costEval);
		return route;
	}

	/**
	 * Generates initial population.
	 */
	protected void initialize() {
		population.clear();
		for (int i = 0; i < populationSize; i++) {
			Route r = random();
			while (r.getCost() == Double.POSITIVE_INFINITY)
				r = random();
			population.add(r);
			System.out.print("initializing... " + (i * 100 / populationSize) + "%   \r");
		}
		// first is the best one
		Collections.sort(population);
	}

	/**
	 * Generation growth
	 */
	public void generate() {
		Vector childs = new Vector();
		// Consumes the population in pairs, and each pair adds both parents and 20 finite-cost
		// children. From 120 routes that makes 1320, which are sorted and cut back to 120. With an
		// odd count, the one route left over is kept.
		while (population.size() > 1) {
			// choose two parents
			Pair p = choose();
			childs.add(p.individ1);
			childs.add(p.individ2);
			Route r = null;
			for (int i = 0; i < generationChilds; i++) {
				// generate childs
				do
					// avoid corrupted childs
					r = p.combination(minCrossings, maxCrossings);
				while (r.getCost(job.getField(), costEval) == Double.POSITIVE_INFINITY);
				// copy to next generation
				childs.add(r);
			}
		}

		population.addAll(childs);

		// cutting off the worst routes
		Collections.sort(population);
		while (population.size() > populationSize) {
			population.removeElementAt(population.size() - 1);
		}
	}

	/**
	 * Evolution growth
	 */
	public void evolution() {
		Route r = null;
		Vector childs = new Vector();

		int evchilds = evolutionChilds;
		// After the last sort, elements 0 and 1 are the two best routes. They stay in the
		// population and parent all 20 children, so 140 routes are sorted and cut back to 120.
		Pair p = new Pair((Route) population.elementAt(0), (Route) population.elementAt(1));
		while (evchilds > 0) {
			r = null;
			do
				// avoid corrupted childs
				r = p.combination(minCrossings, maxCrossings);
			while (r.getCost(job.getField(), costEval) == Double.POSITIVE_INFINITY);
			childs.add(r);
			evchilds--;
		}

		population.addAll(childs);

		// cutting off the worst routes
		Collections.sort(population);
		while (population.size() > populationSize) {
			population.removeElementAt(population.size() - 1);
		}
	}

	public Route planRoute(Job job) {
		System.out.print("planRoute in: ");
		this.job = job;

		costEval = new GridEvaluator(job.getObservations().getGrid2D());

		Vector2D[][] array = job.getObservations().getArray();
		genes.clear();
		for (int i = 0; i < array.length; i++)
			for (int j = 0; j < array[i].length; j++) {
				if (array[i][j] != null)
					genes.add(array[i][j]);
			}
		System.out.println(array.length + "x" + array[0].length + " = " + genes.size() + " points");
		// A single point makes no route of finite cost, which initialize waits for.
		if (genes.size() < 2)
			return random();

		initialize();

		if (method == EVOLUTION) {
			// Integer division: 200 evolutions print progress every 2nd iteration, and 30
			// generations give 0, raised to 1 so the modulo never divides by zero.
			int perc = evolutionsCount / 100;
			if (perc == 0)
				perc = 1;

			for (int i = 0; i < evolutionsCount; i++) {
				evolution();
				if (i % perc == 0)
					System.out.print("Best route cost = "
							+ ((Route) population.firstElement()).getCost()
							+ " done: "
							+ i * 100 / evolutionsCount
							+ "%      \r");
			}
		} else if (method == GENERATION) {
			int perc = generationsCount / 100;
			if (perc == 0)
				perc = 1;

			for (int i = 0; i < generationsCount; i++) {
				generate();
				if (i % perc == 0)
					System.out.print("Best route cost = "
							+ ((Route) population.firstElement()).getCost()
							+ " done: "
							+ i * 100 / generationsCount
							+ "%      \r");
			}
		}

		// After the last sort, the first element is the lowest route in Route's order.
		Route route = (Route) population.firstElement();

		System.out.println("planRoute out: cost = " + route.getCost() + "          \r");

		return route;
	}

	public void setCostEvaluator(CostEvaluator eval) {
	}
}
