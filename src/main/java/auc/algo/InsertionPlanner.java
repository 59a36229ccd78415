/*
 * Plans a route by cheapest insertion over all non-null observation points and keeps the best of
 * several runs. Each run starts the list from a different point. calcRoute precomputes segments,
 * with detours, between every ordered pair of points, grows a visiting order from the first two
 * points, and chains the chosen segments into a Route.
 */
package auc.algo;

import auc.field.Field;
import auc.field.Job;
import auc.field.Segment;
import auc.geom.Vector2D;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

public class InsertionPlanner implements RouteAlgorithm{
	
	protected CostEvaluator costEval = null;
	protected Segment[][] costMatrix = null;
	
	/**
	 * ルート計算する
	 */
	public auc.field.Route calcRoute(Vector pointList, CostEvaluator costEval, Field field){
		
		Vector2D[] points = new Vector2D[pointList.size()];
		pointList.toArray(points);
		
		// 結果セグメントのコストマトリックス作成
		costMatrix = new Segment[points.length][points.length];
		
		for(int i = 0; i < costMatrix.length ;i++){
			for(int j =0; j< costMatrix[i].length ;j++){
				if(i != j)
					costMatrix[i][j] = costEval.getSegment(field, points[i],points[j]);
				else
					costMatrix[i][j] = null;
			}
		}
				
		// 訪問順序のリスト
		Vector order = new Vector();
				
		// 初期ルートの生成
		
		order.add(new Integer(0));
		if (points.length > 1)
			order.add(new Integer(1));
				
		// Each round inserts the unvisited point whose cheapest slot raises the cost least. Slot j
		// places it after order[j-1], and j equal to the order size appends it at the cost of
		// reaching it alone. If no change is finite, the first unvisited point goes to position 1.
		while (order.size() < points.length){
		
			double minchange = Double.POSITIVE_INFINITY;
			int minpoint = 2;
			int minplace = 1;
			
			for(int i=2; i < points.length; i++){
				
				if(!order.contains(new Integer(i))){
					double change = Double.POSITIVE_INFINITY,turnChange;
					int place = 1;
					for(int j = 1; j < order.size()+1; j++){
						int cur = ((Integer)order.elementAt(j-1)).intValue();//挿入位置の前の点
						if(j<order.size()){
							int next = ((Integer)order.elementAt(j)).intValue();
							turnChange =  (costMatrix[cur][i].getCost()) 
									   +(costMatrix[i][next].getCost())
									   -(costMatrix[cur][next].getCost());//cur と next の間に挿入した時のコスト増分
						}else
							turnChange = costMatrix[cur][i].getCost();
						
						if(turnChange < change){
							change = turnChange;
							place = j;
						}
					}
					
					if(change < minchange || order.contains(new Integer(minpoint))){
						minchange = change;
						minpoint = i; 
						minplace = place;
					}
				}
			}
				
			order.add(minplace,new Integer(minpoint));
				
		}
		
		auc.field.Route rte = new auc.field.Route();
		//訪問順にセグメントを付けてルートを生成する
		Iterator ti = order.iterator() ;
		int i=((Integer)ti.next()).intValue();
		rte.addPoint(points[i]);
		
		while (ti.hasNext()){
			int j=((Integer)ti.next()).intValue();
			
			rte.addSegment(costMatrix[i][j]);
			i=j;
		}
			
		return rte;
	}
	
	public auc.field.Route planRoute(Job task) {
		System.out.println("Planning the route...");
		costEval = new GridEvaluator(task.getObservations().getGrid2D());
		
		Vector2D[][] array = task.getObservations().getArray();
		
		Vector points = new Vector();
		
		for(int i=0; i < array.length;i++)
			for(int j=0; j < array[i].length; j++)
				if(array[i][j] != null)
					points.add(array[i][j]);
		
		auc.field.Route bestRoute = null;
		int numPoints = points.size();
		Vector Probes = new Vector();
		
		for(int i = 0; i < numPoints; i++){
			System.out.print("Done: "+(i*100/numPoints)+"%   \r");
			auc.field.Route probe = calcRoute(points, costEval, task.getField());
			// addSegment leaves the cost infinite, so each probe gets its real cost before the sort
			probe.getCost(task.getField(), costEval);
			Probes.add(probe);
			// The list is rotated so the next run starts from a different pair; after numPoints
			// runs, each point has led once.
			points.add(points.remove(0));
		
		}
		
		// Uses the natural ordering of Route, and the first element after sorting is returned.
		Collections.sort(Probes);
		bestRoute = (auc.field.Route)Probes.firstElement();
		System.out.println("OK        ");
										
		return bestRoute;
	}
	
	public void setCostEvaluator(CostEvaluator eval){
	}

}
