/*
 * Exclusion zone wrapping a JPDPolygon boundary; two zones count as equal when their Polygon2D
 * objects are equal.
 */
package auc.field;

/**
 * Represents an exclusion zone, an area of the field that should not be 
 * included in route planning.
 */
public class ExclusionZone extends FarmDatabaseObject
{
	/** Boundary of the exclusion zone */
	private JPDPolygon polygon;


	public void setPolygon(JPDPolygon polygon)
	{
		this.polygon = polygon;
	}

	public JPDPolygon getPolygon()
	{
		return polygon;
	}

	/**
	 * o must not be null, since its class is read before any check, and both zones need a polygon
	 * set.
	 */
	public boolean equals(Object o)
	{
		if (this.getClass().equals(o.getClass()))
		{
			ExclusionZone other = (ExclusionZone) o;
			return polygon.getPolygon().equals(other.getPolygon().getPolygon());
		}
		else
			return false;
			
	}
}
