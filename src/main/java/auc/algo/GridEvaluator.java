/*
 * Prices straight moves between two field points and, when a move crosses an obstacle polygon,
 * replaces it with a detour around polygon vertices. getSegment caches the field's obstacles in
 * exclusion and the boundary hull vertices in illegal, keyed on the last Field object seen. It
 * then passes crossing segments to exclZoneAvoid, which recursively builds an upper and a lower
 * detour through highestVertex and lowestVertex and keeps the shorter one. Every cost goes through
 * combine, which weights a metric distance by the distance between the grid coordinates of the two
 * ends.
 */
package auc.algo;

import auc.field.Field;
import auc.field.Segment;
import auc.geom.Grid2D;
import auc.geom.Polygon2D;
import auc.geom.Vector2D;

import java.util.Iterator;
import java.util.Vector;

/**
 * Grid based cost evaluator. The cost of a segment combines the Manhattan
 * distance of its end points (abs(x0-x1)+abs(y0-y1)), or the length of the
 * segment when obstacle zones must be avoided, with the Euclidean distance of
 * the corresponding grid coordinates.
 */
public class GridEvaluator implements CostEvaluator {
	/**
	 * Supplies the grid-coordinate factor of every cost; the no-argument constructor leaves it
	 * null, so such an instance can only run exclZoneAvoid and the vertex searches.
	 */
	protected Grid2D grid = null;

	/**
	 * Must be filled before exclZoneAvoid runs, and its length also caps the recursion depth
	 * there.
	 */
	protected Polygon2D[] exclusion = null;

	/**
	 * Compared by identity, so changes made inside the same Field object do not refresh exclusion
	 * or illegal.
	 */
	protected Field fieldReference = null;

	protected Vector illegal = new Vector();

	public GridEvaluator(Grid2D grid) {
		this.grid = grid;
	}

	protected GridEvaluator() {
	}

	/**
	 * Product of the two distances, e.g. metric 7 and grid distance 2 give 14; subclasses can
	 * override it.
	 */
	protected double combine(double metric, double gridDistance) {
		return metric*gridDistance;
	}

	/**
	 * Fetches the segment between from and to, routed around the obstacle
	 * zones of the given field, together with its cost.
	 */
	public Segment getSegment(Field field, Vector2D from, Vector2D to) {

		// 直線の結果セグメント

		Segment segment = new Segment();		segment.addPoint(from);		segment.addPoint(to);

		// 経路の始・終点をグリッドに変更

		Vector2D fromGrid = grid.toGridCoord(from);		Vector2D toGrid = grid.toGridCoord(to);

		// 障害物と非探査領域のチェック
		
		// フィールドに変更があったら、リストを更新しなおす
		
		if (fieldReference != field) {
			// The caches are rebuilt only when a different Field object arrives; repeated calls
			// with the same field reuse them.
			Vector obst = field.getObstacles();
			exclusion = new Polygon2D[obst.size()];
			obst.toArray(exclusion);
			fieldReference = field;
			illegal.clear();
			
			// 境界の凸包の頂点は回避点として使わない
			Iterator vertexI = field.getBoundaryReference1().getPolygon()
					.convex().getVertexIterator();
			// Boundary hull vertices go into illegal, so a detour is never routed through them.
			while (vertexI.hasNext()) {
				illegal.add(vertexI.next());
			}
		}

		// 障害物を通過するか?→セグメント交差判定
		
		boolean planned = false;

		for (int i = 0; i < exclusion.length; i++) {
			if (exclusion[i].intersects(from, to)) {
				planned = true;
				break;
			}
		}

		// The straight case uses the Manhattan distance, e.g. (0,0) to (3,4) gives 7, times the
		// grid distance of the ends.
		if (!planned) {
			// 障害物ない場合
			segment.setCost(combine(Math.abs(from.x - to.x)+Math.abs(from.y - to.y), fromGrid.distance(toGrid)));
		} else {
			// 障害物ある場合
			Segment excludeAvoid = exclZoneAvoid(segment, 0);
			// A null detour means no way round was found within the depth limit, so the straight
			// segment comes back at infinite cost.
			if (excludeAvoid != null) {
				excludeAvoid.setCost(combine(excludeAvoid.getLength(), fromGrid.distance(toGrid)));
				segment = excludeAvoid;
			} else
				segment.setCost(Double.POSITIVE_INFINITY);
		}

		return segment;
	}

	/**
	 * 2点間のコストを求める
	 */
	public double getCost(Field field, Vector2D from, Vector2D to) {
		
		// Ignores the cache and uses Euclidean distance, e.g. 5 for (0,0) to (3,4); any obstacle
		// crossing gives infinity with no detour attempt.
		Vector2D fromGrid = grid.toGridCoord(from);
		Vector2D toGrid = grid.toGridCoord(to);

		boolean planned = false;
		
		// 障害物と非探査領域
		Iterator io = field.getObstacles().iterator();
		while (io.hasNext()) {
			if (((Polygon2D) io.next()).intersects(from, to)) {
				planned = true;
				break;
			}
		}
		
		// 障害物を通過する場合は無限大
		if (!planned) {
			return combine(from.distance(to),fromGrid.distance(toGrid));
		} else {
			return Double.POSITIVE_INFINITY;
		}
	}

	// 経路上の障害物回避
	protected Segment exclZoneAvoid(Segment sgm, int depth) {
		
		// Each level resolves one crossing, so more levels than there are obstacles count as
		// failure and return null.
		if (depth > exclusion.length) {
			return null;
		}

		Iterator it = sgm.iterator();
		int i = 0;
		Vector2D last = null;
		// sgm must hold at least one point; the walk copies the clean prefix before the first
		// crossing leg into both candidates.
		Vector2D prev = (Vector2D) it.next();

		Segment top = new Segment();
		Segment btm = new Segment();

		top.addPoint(prev);		btm.addPoint(prev);

		// 経路が障害物のある領域をまたがないようにチェック
		while (it.hasNext()) {
			last = (Vector2D) it.next();
			
			for (i = 0; i < exclusion.length; i++) {
				if (exclusion[i].intersects(prev, last))
					break;
			}
			
			if (i < exclusion.length) {
				break;
			} else {
				prev = last;
				top.addPoint(prev);				btm.addPoint(prev);
			}
		}

		// 線分は除外領域を跨ぐので、回避するために2つの経路を作り
		// 再帰で調査
		if (i < exclusion.length) {
			// Hops from vertex to vertex of the blocking polygon, taking the one turned furthest
			// toward the upper side each time, until the leg to last clears it or no vertex
			// qualifies; the lower detour mirrors this.
			Vector2D newPrev = prev;
			while (exclusion[i].intersects(newPrev, last)) {
				newPrev = highestVertex(exclusion[i], newPrev, last);
				if (newPrev == null) {
					break;
				} else {
					top.addPoint(newPrev);
				}
			}
			top.addPoint(last);
			newPrev = prev;
			while (exclusion[i].intersects(newPrev, last)) {
				newPrev = lowestVertex(exclusion[i], newPrev, last);
				if (newPrev == null) {
					break;
				} else {
					btm.addPoint(newPrev);
				}
			}
			btm.addPoint(last);

			// Points after last go unchecked into both candidates; the recursive calls then clear
			// any crossings further along.
			while (it.hasNext()) {
				Vector2D now = (Vector2D) it.next();
				top.addPoint(now);
				btm.addPoint(now);
			}
			
			top = exclZoneAvoid(top, depth + 1);
			btm = exclZoneAvoid(btm, depth + 1);
			
			if (top == null && btm == null) {
				return null;
			}
			
			if (top == null) {
				return btm;
			}
			
			if (btm == null) {
				return top;
			}
			
			// When both detours survive, the shorter path wins, and ties go to btm.
			if (top.getLength() < btm.getLength()) {
				return top;
			} else {
				return btm;
			}
			
		} else {
			return sgm;
		}
	}

	// vertex of excl with the largest angle (below PI) to the from-to direction
	public Vector2D highestVertex(Polygon2D excl, Vector2D from, Vector2D to) {

		// Starting at 0 means only vertices at a non-negative angle from the from-to direction
		// qualify, and with >= a later vertex wins a tie. Skipping from itself keeps each hop
		// moving.
		Vector2D highest = null;
		double highestAngle = 0.0;
		double angle = 0.0;
		Vector2D dir = new Vector2D(to).subtract(from);

		Iterator it = excl.getVertexIterator();
		while (it.hasNext()) {
			Vector2D pt = (Vector2D) it.next();
			if (!from.equals(pt)) {

				angle = dir.angle(new Vector2D(pt).subtract(from));
				if (angle >= highestAngle && angle < Math.PI-Vector2D.precision) {
					highestAngle = angle;
					highest = pt;
				}

			}
		}

		// A winner found in illegal yields null rather than a next-best vertex, which ends that
		// detour.
		if (highest != null && !illegal.contains(highest)) {
			return new Vector2D(highest);
		} else {
			return null;
		}
	}

	// vertex of excl with the smallest angle (above -PI) to the from-to direction
	public Vector2D lowestVertex(Polygon2D excl, Vector2D from, Vector2D to) {

		// Mirror of highestVertex: only non-positive angles qualify, a later vertex wins ties, and
		// an illegal winner yields null.
		Vector2D lowest = null;
		double lowestAngle = 0.0;
		double angle = 0.0;
		Vector2D dir = new Vector2D(to).subtract(from);

		Iterator it = excl.getVertexIterator();
		while (it.hasNext()) {
			Vector2D pt = (Vector2D) it.next();
			if (!from.equals(pt)) {

				angle = dir.angle(new Vector2D(pt).subtract(from));
				if (angle <= lowestAngle && angle > -Math.PI+Vector2D.precision) {
					lowestAngle = angle;
					lowest = pt;
				}

			}
		}

		if (lowest != null && !illegal.contains(lowest)) {
			return new Vector2D(lowest);
		} else {
			return null;
		}
	}

	/**
	 * Demo that fills exclusion by hand and prints the detour found from (2,5) to (9,1); grid
	 * stays null, which exclZoneAvoid never reads, and illegal stays empty, so no vertex is
	 * refused.
	 */
	public static void main(String args[]) {
		GridEvaluator eval = new GridEvaluator();

		eval.exclusion = new Polygon2D[3];
		eval.exclusion[0] = new Polygon2D();
		eval.exclusion[0].addVertex(new Vector2D(2, 1));
		eval.exclusion[0].addVertex(new Vector2D(1, 5));
		eval.exclusion[0].addVertex(new Vector2D(3, 4));
		eval.exclusion[0].addVertex(new Vector2D(4, 6));
		eval.exclusion[0].addVertex(new Vector2D(5, 4));
		eval.exclusion[0].addVertex(new Vector2D(4, 4));
		eval.exclusion[0].addVertex(new Vector2D(4.5, 2));
		eval.exclusion[0].addVertex(new Vector2D(6, 3));
		eval.exclusion[0].addVertex(new Vector2D(6, 4));
		eval.exclusion[0].addVertex(new Vector2D(7, 3));
		eval.exclusion[0].addVertex(new Vector2D(5, 1));
		eval.exclusion[0].addVertex(new Vector2D(3, 2));
		eval.exclusion[1] = new Polygon2D();
		eval.exclusion[1].addVertex(new Vector2D(6, 0));
		eval.exclusion[1].addVertex(new Vector2D(8, 2));
		eval.exclusion[1].addVertex(new Vector2D(8, 1));
		eval.exclusion[2] = new Polygon2D();		
		eval.exclusion[2].addVertex(new Vector2D(7, 2));
		eval.exclusion[2].addVertex(new Vector2D(9, 5));
		eval.exclusion[2].addVertex(new Vector2D(9, 4));

		Segment sgm = new Segment();		sgm.addPoint(new Vector2D(2, 5));		sgm.addPoint(new Vector2D(9, 1));

		for (int i = 0; i < eval.exclusion.length; i++) {
		    System.out.println("Excl: "+eval.exclusion[i]);
		}
		System.out.println("Initial segment: "+sgm);

		Segment solv = eval.exclZoneAvoid(sgm, 0);
		System.out.println("Final segment: "+solv);
	}
}
