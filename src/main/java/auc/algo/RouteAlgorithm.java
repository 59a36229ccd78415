/*
 * Contract for route planners: planRoute turns a Job into an auc.field.Route, and setCostEvaluator
 * hands a planner its evaluator.
 */
package auc.algo;

import auc.field.Job;

public interface RouteAlgorithm {
	
	/**
	 * Plans a route for the given job.
	 * @param job the job to plan a route for
	 * @return Route generated after running the algorithm
	 */
	auc.field.Route planRoute(Job job);
	
	void setCostEvaluator(CostEvaluator eval);

}
