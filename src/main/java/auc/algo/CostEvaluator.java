package auc.algo;

import auc.field.Field;
import auc.field.Segment;
import auc.geom.Vector2D;

////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// CostEvaluator is an inteface for requesting cost and route sections between pairs of points.
//
public interface CostEvaluator {
	// get route section between from-to points
	public Segment getSegment(Field field, Vector2D from, Vector2D to);

	// get cost between from-to points
	public double getCost(Field field, Vector2D from, Vector2D to);
}
