/*
 * Models a field as a tree of subfields, each with a boundary polygon and a list of exclusion
 * zones. boundaryReference1 is the only boundary the geometry methods read, so valid, getBounds
 * and getObstacles need it set. Exclusion zones flow upward: adding one to a field also adds it to
 * every ancestor, and adding a subfield pulls in zones the subfield already holds, so a field's
 * list covers its whole subtree. Grids and route planning then query valid and getObstacles on
 * that merged list.
 */
package auc.field;

import auc.geom.Polygon2D;
import auc.geom.Vector2D;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

public class Field extends FarmDatabaseObject
{
	protected JPDPolygon boundaryReference1;
	protected JPDPolygon boundaryReference2;
	protected JPDPolygon boundaryReference3;
	private short fieldType;
	private long partOf;
	private Group group;
	private Group underGroup;
	private boolean current;
	private String period;
	private String geoRef;
	private float area;
	/**
	 * Children in the order addSubField received them; setSubFields appends to this list rather
	 * than replacing it.
	 */
	private Vector subFields = new Vector();
	/**
	 * Zones of this field and of all its descendants, without duplicates as judged by
	 * ExclusionZone.equals, which compares boundary polygons.
	 */
	private Vector exclusionZones = new Vector();
	/**
	 * Stays null for a root; only addSubField sets it in the shown code.
	 */
	private Field parent = null;


	/** 
	 * Calculates the exact area of a field in ha
	 */
	public float calculateArea()
	{
		return 0;
	}


	public void setFieldID(long fieldID)
	{
	}

	public long getFieldID()
	{
		return 0;
	}

	public void setBoundaryReference1( JPDPolygon fieldBoundary)
	{
		this.boundaryReference1 = fieldBoundary;
	}

	public JPDPolygon getBoundaryReference1()
	{
		return boundaryReference1;
	}

	public void setBoundaryReference2( JPDPolygon fieldBoundary)
	{
		this.boundaryReference2 = fieldBoundary;
	}

	public JPDPolygon getBoundaryReference2()
	{
		return boundaryReference2;
	}
	
	public void setBoundaryReference3( JPDPolygon fieldBoundary)
	{
		this.boundaryReference3 = fieldBoundary;
	}

	public JPDPolygon getBoundaryReference3()
	{
		return boundaryReference3;
	}

	public void setFieldType( short fieldType)
	{
		this.fieldType = fieldType;
	}

	public short getFieldType()
	{
		return fieldType;
	}

	public void setPartOf( long partOf)
	{
		this.partOf = partOf;
	}

	public long getPartOf()
	{
		return partOf;
	}

	public void setGroup( Group group)
	{
		this.group = group;
	}

	public Group getGroup()
	{
		return group;
	}

	public void setUnderGroup( Group underGroup)
	{
		this.underGroup = underGroup;
	}

	public Group getUnderGroup()
	{
		return underGroup;
	}

	public void setCurrent( boolean current)
	{
		this.current = current;
	}

	public boolean isCurrent()
	{
		return current;
	}

	public void setPeriod( String period)
	{
		this.period = period;
	}

	public String getPeriod()
	{
		return period;
	}

	public void setGeoRef( String geoRef)
	{
		this.geoRef = geoRef;
	}

	public String getGeoRef()
	{
		return geoRef;
	}

	public void setArea( float area)
	{
		this.area = area;
	}

	public float getArea()
	{
		return area;
	}

	public void setSubFields(Vector subFields)
	{
		// A null argument leaves the list unchanged; every element goes through addSubField so its
		// parent link and zones are set, and a non-Field element throws ClassCastException.
		if (subFields != null)
			for (Iterator it = subFields.iterator(); it.hasNext(); )
			{
				addSubField((Field) it.next());
			}
	}

	public Vector getSubFields()
	{
		return subFields;
	}

	/* Intentionally not public. */
	protected void setParentField(Field parent)
	{
		// Only sets the link; the child is not removed from a former parent's subfield list.
		this.parent = parent;
	}
	
	public Field getParentField()
	{
		return parent;
	}

	/**
	 * Add a subfield, sets this object as its parent and takes over
	 * the subfield's exclusion zones
	 */
	public void addSubField(Field subField)
	{
		if (subField != null)
		{
			// Linking first means zones added to the subfield from now on also climb to this field
			// and its ancestors.
			subField.setParentField(this);
			subFields.add(subField);
			// Zones the subfield gained earlier are copied here, and addExclusionZone forwards
			// each one up the chain so ancestors catch up too.
			for (Iterator it = subField.getExclusionZones().iterator(); it.hasNext(); )
				addExclusionZone((ExclusionZone) it.next());
		}
	}

	public void setExclusionZones(Vector exclusionZones)
	{
		// Appends through addExclusionZone, so duplicates are skipped and each new zone also
		// reaches the ancestors.
		if (exclusionZones != null)
			for (Iterator it = exclusionZones.iterator(); it.hasNext(); )
			{
				addExclusionZone((ExclusionZone) it.next());
			}
	}

	public Vector getExclusionZones()
	{
		return exclusionZones;
	}

	/**
	 * Add an exclusion zone if not yet present, and pass it on to the
	 * parent field
	 */
	public void addExclusionZone( ExclusionZone exclusionZone)
	{
		// The check uses equals, so a zone whose polygon equals one already listed is skipped, and
		// the upward recursion stops at the first ancestor that already holds the zone.
		if (!exclusionZones.contains(exclusionZone))
		{
			exclusionZones.add(exclusionZone);
			if (parent != null)
				parent.addExclusionZone(exclusionZone);
		}
	}

	/** Convenience method, lists the polygons of all exclusion zones for this
	 * field together with the concavities of its boundary
	 */
	public Vector getObstacles()
	{
		Vector obstacles =  new Vector();
		// The list already includes zones from every descendant, so subfield zones are part of the
		// result.
		for (Iterator it = exclusionZones.iterator(); it.hasNext(); )
		{
			ExclusionZone ez = (ExclusionZone) it.next();
			obstacles.add(ez.getPolygon().getPolygon());
		}
		// Boundary concavities come after the zone polygons; this throws NullPointerException when
		// boundaryReference1 is unset.
		obstacles.addAll(boundaryReference1.getPolygon().concavities());
		return obstacles;
	}


	/**
	 * Returns a rectangle bounding this field
	 */
	public Rectangle getBounds()
	{
		return getBoundaryReference1().getPolygon().getBounds();
	}

	/**
	 * Returns whether the given point is part of the field and no
	 * exlusion zone
	 */
	public boolean valid(Vector2D point)
	{
		// The boundary test comes first, so zones are checked only for points inside the field. In
		// the sample, (10,10) lies inside the boundary and outside both zones and returns true,
		// while (200,50) fails the boundary test and returns false at once.
		if (getBoundaryReference1().getPolygon().contains(point))
		{
			for (int i=0; i < exclusionZones.size(); i++)
			{
				ExclusionZone ez = (ExclusionZone) exclusionZones.elementAt(i);
				Polygon2D p2d = ez.getPolygon().getPolygon();
				if (p2d.contains(point))
					return false;
			}
			return true;
		}

		return false;
	}

	/** 
	 * Creates a sample field
	 */
	public static Field createSample()
	{
		// Builds a root with a five-sided boundary, nested rectangles subField and subField2, four
		// pieces subField3 to subField6 splitting subField2 across x 10 to 165, and two bands
		// inside subField6. The zones are added to the root only after the tree is built, and the
		// root has no parent, so no subfield's zone list gets them.
		Field field = new Field();
		// contour
		Polygon2D logiPoly = new Polygon2D();
		JPDPolygon jpdPolygon = new JPDPolygon();
		logiPoly.addVertex(new Vector2D(0.0, 0.0));
		logiPoly.addVertex(new Vector2D(190.0, 0.0));
		logiPoly.addVertex(new Vector2D(190.0, 100.0));
		// This vertex lifts the top edge into a peak at y 123, so the boundary is not a plain
		// rectangle.
		logiPoly.addVertex(new Vector2D(155.0, 123.0));
		logiPoly.addVertex(new Vector2D(0.0, 100.0));
		jpdPolygon.setPolygon(logiPoly);
		field.setBoundaryReference1(jpdPolygon);

		// subfield
		Field subField = new Field();
		logiPoly = new Polygon2D();
		jpdPolygon = new JPDPolygon();
		logiPoly.addVertex(new Vector2D(5.0, 5.0));
		logiPoly.addVertex(new Vector2D(170.0, 5.0));
		logiPoly.addVertex(new Vector2D(170.0, 95.0));
		logiPoly.addVertex(new Vector2D(5.0, 95.0));
		jpdPolygon.setPolygon(logiPoly);
		subField.setBoundaryReference1(jpdPolygon);
		field.addSubField(subField);

		// subfield
		Field subField2 = new Field();
		logiPoly = new Polygon2D();
		jpdPolygon = new JPDPolygon();
		logiPoly.addVertex(new Vector2D(10.0, 8.0));
		logiPoly.addVertex(new Vector2D(165.0, 8.0));
		logiPoly.addVertex(new Vector2D(165.0, 92.0));
		logiPoly.addVertex(new Vector2D(10.0, 92.0));
		jpdPolygon.setPolygon(logiPoly);
		subField2.setBoundaryReference1(jpdPolygon);
		subField.addSubField(subField2);


		Field subField3 = new Field();
		logiPoly = new Polygon2D();
		jpdPolygon = new JPDPolygon();
		logiPoly.addVertex(new Vector2D(10.0, 8.0));
		logiPoly.addVertex(new Vector2D(50.0, 8.0));
		// subField3, subField4 and subField5 share the slanted edges from (50,8) to (35,92) and
		// from (50,8) to (60,92), so with subField6 they tile subField2 without gaps.
		logiPoly.addVertex(new Vector2D(35.0, 92.0));
		logiPoly.addVertex(new Vector2D(10.0, 92.0));
		jpdPolygon.setPolygon(logiPoly);
		subField3.setBoundaryReference1(jpdPolygon);
		subField2.addSubField(subField3);

		Field subField4 = new Field();
		logiPoly = new Polygon2D();
		jpdPolygon = new JPDPolygon();
		logiPoly.addVertex(new Vector2D(50.0, 8.0));
		logiPoly.addVertex(new Vector2D(60.0, 92.0));
		logiPoly.addVertex(new Vector2D(35.0, 92.0));
		jpdPolygon.setPolygon(logiPoly);
		subField4.setBoundaryReference1(jpdPolygon);
		subField2.addSubField(subField4);


		Field  subField5 = new Field();
		logiPoly = new Polygon2D();
		jpdPolygon = new JPDPolygon();
		logiPoly.addVertex(new Vector2D(50.0, 8.0));
		logiPoly.addVertex(new Vector2D(110.0, 8.0));
		logiPoly.addVertex(new Vector2D(110.0, 92.0));
		logiPoly.addVertex(new Vector2D(60.0, 92.0));
		jpdPolygon.setPolygon(logiPoly);
		subField5.setBoundaryReference1(jpdPolygon);
		subField2.addSubField(subField5);



		Field subField6 = new Field();
		logiPoly = new Polygon2D();
		jpdPolygon = new JPDPolygon();
		logiPoly.addVertex(new Vector2D(110.0, 8.0));
		logiPoly.addVertex(new Vector2D(165.0, 8.0));
		logiPoly.addVertex(new Vector2D(165.0, 92.0));
		logiPoly.addVertex(new Vector2D(110.0, 92.0));
		jpdPolygon.setPolygon(logiPoly);
		subField6.setBoundaryReference1(jpdPolygon);
		subField2.addSubField(subField6);


		Field subField7 = new Field();
		logiPoly = new Polygon2D();
		jpdPolygon = new JPDPolygon();
		logiPoly.addVertex(new Vector2D(110.0, 8.0));
		logiPoly.addVertex(new Vector2D(165.0, 8.0));
		logiPoly.addVertex(new Vector2D(165.0, 36.0));
		logiPoly.addVertex(new Vector2D(110.0, 36.0));
		jpdPolygon.setPolygon(logiPoly);
		subField7.setBoundaryReference1(jpdPolygon);
		// subField7 and subField8 cover the bands y 8 to 36 and y 64 to 92 of subField6, leaving
		// the middle band uncovered; the second zone, with y between 39 and 45, lies in that band.
		subField6.addSubField(subField7);

		Field subField8 = new Field();
		logiPoly = new Polygon2D();
		jpdPolygon = new JPDPolygon();
		logiPoly.addVertex(new Vector2D(110.0, 64.0));
		logiPoly.addVertex(new Vector2D(165.0, 64.0));
		logiPoly.addVertex(new Vector2D(165.0, 92.0));
		logiPoly.addVertex(new Vector2D(110.0, 92.0));
		jpdPolygon.setPolygon(logiPoly);
		subField8.setBoundaryReference1(jpdPolygon);
		subField6.addSubField(subField8);

		// add exclusion Zone
		ExclusionZone exclusionZone = new ExclusionZone();
		Polygon2D logi2Poly = new Polygon2D();
		JPDPolygon ezPolygon = new JPDPolygon();
			logi2Poly.addVertex(new Vector2D(70.0, 28.0));
			logi2Poly.addVertex(new Vector2D(94.0, 38.0));
			logi2Poly.addVertex(new Vector2D(85.0, 55.0));
			logi2Poly.addVertex(new Vector2D(58.0, 50.0));
			ezPolygon.setPolygon(logi2Poly);
		exclusionZone.setPolygon(ezPolygon);
		// This zone lies within subField5, x 58 to 94, but is held only by the root.
		field.addExclusionZone(exclusionZone);

		// add exclusion Zone
		ExclusionZone exclusionZone2 = new ExclusionZone();
		Polygon2D logi3Poly = new Polygon2D();
		JPDPolygon ez3Polygon = new JPDPolygon();
			logi3Poly.addVertex(new Vector2D(130.0, 39.0));
			logi3Poly.addVertex(new Vector2D(140.0, 40.0));
			logi3Poly.addVertex(new Vector2D(138.0, 45.0));
			logi3Poly.addVertex(new Vector2D(125.0, 42.0));
			ez3Polygon.setPolygon(logi3Poly);
		exclusionZone2.setPolygon(ez3Polygon);
		field.addExclusionZone(exclusionZone2);
		return field;
	}
}
