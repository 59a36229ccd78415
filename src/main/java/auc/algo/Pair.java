/*
 * Holds two parent routes and builds a child route by splicing their point sequences between
 * random cut positions.
 */
package auc.algo;

import auc.geom.Vector2D;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

class Pair
{
	public auc.field.Route individ1;
	public auc.field.Route individ2;
	
	public Pair(auc.field.Route I1, auc.field.Route I2)
	{
		individ1 = I1;
		individ2 = I2;
	}
	
	protected auc.field.Route combination(int min, int max)
	{ 
		Vector<Vector2D> result = new Vector<Vector2D>();
		Iterator Iter1 = individ1.iterator();
		Iterator Iter2 = individ2.iterator();
		// Draws k cuts, k rounded from a uniform value in [min,max], at positions 1 to count-1; 0
		// and the count are always cuts. Spans alternate parents, skipping points already taken,
		// so cuts 0,2,5 take two points from individ1, then three new ones from individ2. Each
		// iterator keeps its own position across spans.
		int k = (int)Math.round(Math.random()*(max-min)+min);
		Vector<Integer> positions = new Vector<Integer>();
		positions.add(new Integer(0));
		positions.add(new Integer(individ1.getPointCount()));
		
		while (k>0)
		{
			Integer x = new Integer((int)Math.round(Math.random()*(individ1.getPointCount()-2)+1));
			positions.add(x);
			k--;
		}
		Collections.sort(positions);
		
		// take the points alternately from both parents between the cut positions
		Iterator This = Iter1; 
		Iterator Another = Iter2; 
		int Lbord;
		Iterator bord = positions.iterator();
		Lbord = ((Integer)bord.next()).intValue();
		Vector2D point;
		
		while (bord.hasNext())
		{
			int Rbord = ((Integer)bord.next()).intValue();
			for (int i=Lbord; i<Rbord; i++)
			{
				point = ((Vector2D)This.next());
				while(result.contains(point))
				point = ((Vector2D)This.next());
				result.add(point);
			}
			
			Iterator previous = This;
			This = Another;
			Another = previous;
			Lbord = Rbord;
		}
		
		auc.field.Route res = new auc.field.Route();
		res.addAllPoints(result);
		return res;
	}
}
