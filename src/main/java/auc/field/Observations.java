/*
 * Observation grid: a Grid parsed from a Reader against a field, or a fixed sample lattice from
 * the origin with step vectors (7,0) and (4,10).
 */
package auc.field;

import auc.geom.Grid2D;
import auc.geom.Vector2D;

import java.io.Reader;

public class Observations extends Grid
{
	public Observations(Field f, Reader r)
	{
		super(f, r);
	}

    protected Observations(Field f)
    {
        super(f);
    }

    /**
     * Create a sample observations grid
     *
     */
    public static Observations createSample(Field f)
    {
        Observations o = new Observations(f);
        o.grid2D = new Grid2D( new Vector2D(0,0), new Vector2D(7, 0), new Vector2D(4, 10));
        return o;
    }

	
}
