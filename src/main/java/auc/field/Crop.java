/*
 * Crop grid: a Grid that also carries a name, parsed from a Reader against a field or built as a
 * fixed sample lattice.
 */
package auc.field;

import auc.geom.Grid2D;
import auc.geom.Vector2D;

import java.io.Reader;

public class Crop extends Grid
{
	protected String name;

	public Crop(Field f, Reader r)
	{
		super(f, r);
	}

	protected Crop(Field f)
	{
		super(f);
	}

	/**
	 * Create a sample rectangular crop grid
	 *
	 */
	public static Crop createSample(Field f)
	{
		Crop c = new Crop(f);
		// p2 is (2.5, 0) turned by pi/32, and p3 is p2 turned a quarter turn and doubled, so the
		// two steps are perpendicular with lengths 2.5 and 5.
		Vector2D p2 = new Vector2D(10, 0).multiply(0.25).rotate(Math.PI / 32);
		Vector2D p3 = new Vector2D(p2).rotate(Math.PI / 2).multiply(2);
		c.grid2D = new Grid2D(new Vector2D(0,2.5), p2, p3);	
		return c;
	}

	//------- Methods for bean attributes ---------
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}

	//------- End methods for bean attributes ----------
}
