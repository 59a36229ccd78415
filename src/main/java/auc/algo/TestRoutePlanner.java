/*
 * Supplies a RouteAlgorithm whose planRoute ignores the job's content apart from printing the
 * observation grid size, and always returns the same ten-point route. setCostEvaluator does
 * nothing, so no evaluator affects the result.
 */
package auc.algo;

import auc.field.Job;
import auc.geom.Vector2D;

/**
 * Implementation of RouteAlgorithm for testing purposes. When called, it generates a fixed 
 * predefined Route.
 */
class TestRoutePlanner implements RouteAlgorithm {
	
	public TestRoutePlanner() {
		
	}

	/*
	 * (non-Javadoc)
	 * @see auc.algo.RouteAlgorithm#planRoute(auc.field.Job)
	 */
	public auc.field.Route planRoute(Job job) {
		Vector2D[][] g = job.getObservations().getArray();
		// The grid is read only for this message; its size is taken from the outer array length
		// and the first row's length.
		System.out.println("grid: "+g.length+"x"+g[0].length);
		auc.field.Route route = new auc.field.Route();
		
		// Points alternate between y values 10 and 89 with growing x values, giving a
		// back-and-forth pattern across the same band.
		route.addPoint(new Vector2D(12.0, 10));
		route.addPoint(new Vector2D(12.0, 89));
		route.addPoint(new Vector2D(32.0, 89));
		route.addPoint(new Vector2D(45.0, 10));
		route.addPoint(new Vector2D(52.0, 10));
		route.addPoint(new Vector2D(62.0, 89));
		route.addPoint(new Vector2D(106.0, 89));
		route.addPoint(new Vector2D(106.0, 10));
		route.addPoint(new Vector2D(160.0, 10));
		route.addPoint(new Vector2D(160.0, 89));
		
		return route;
	}

	
	/* (non-Javadoc)
	 * @see auc.algo.RouteAlgorithm#setCostEvaluator(auc.algo.CostEvaluator)
	 */
	public void setCostEvaluator(CostEvaluator eval) {
		
	}
	
}
