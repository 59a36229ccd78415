/*
 * Scores a pair of points as from.distance(to) and ignores the field. getSegment wraps the pair in
 * a two-point Segment whose cost is set to that segment's length.
 */
package auc.algo;

import auc.field.Field;
import auc.field.Segment;
import auc.geom.Vector2D;

//
// A DistanceEvaluator evaluates route segment and cost as distance
//
public class DistanceEvaluator implements CostEvaluator {
	/*
	 * Gets segment between to points
	 */
	public Segment getSegment(Field field, Vector2D from, Vector2D to) {
		Segment segment = new Segment();
		segment.addPoint(from);
		segment.addPoint(to);
		segment.setCost(segment.getLength());
		return segment;
	}

	/*
	 * Gets cost between to points
	 */
	public double getCost(Field field, Vector2D from, Vector2D to) {
		return from.distance(to);
	}
}
