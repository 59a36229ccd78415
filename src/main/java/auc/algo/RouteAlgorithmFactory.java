/*
 * Central place that chooses which RouteAlgorithm implementation callers receive; it currently
 * returns InsertionPlanner.
 */
package auc.algo;

public class RouteAlgorithmFactory {
	
	public static RouteAlgorithm createPlanner() {
		return new InsertionPlanner();
	}	
}
