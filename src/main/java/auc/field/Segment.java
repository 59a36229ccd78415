/*
 * A Route piece whose cost can be set directly and whose text lists its points rather than
 * sub-segments.
 */
package auc.field;

import auc.geom.Vector2D;

import java.util.Vector;

/** A piece of a route whose cost can be set directly
 * 
 *
 */
public class Segment extends Route
{
	public void setCost(double in)
	{
		cost = in;
	}
	
	public String toString()
	{
		String out = new String("Segment(");
		for(Vector2D point : (Vector<Vector2D>)points)
			out += point;
		out += ")";
		return out;
	}
}
