/*
 * Transfer struct for one exclusion zone, holding its name and boundary points, nested inside
 * FieldDescription.
 */
package auc.station.server;

import org.omg.CORBA.portable.IDLEntity;

public final class ExclusionZoneDescription implements IDLEntity
{
  public String name = null;
  public Point[] polygon = null;

  public ExclusionZoneDescription ()
  {
  } // ctor

  public ExclusionZoneDescription (String _name, Point[] _polygon)
  {
    name = _name;
    polygon = _polygon;
  } // ctor

} // class ExclusionZoneDescription
