/*
 * Transfer struct that getField returns: a name, the boundary points, the exclusion zones and the
 * nested subfield descriptions, together forming a tree. All fields start null;
 * StationServerImpl.convert always fills the arrays.
 */
package auc.station.server;

import org.omg.CORBA.portable.IDLEntity;

public final class FieldDescription implements IDLEntity
{
  public String name = null;
  public Point[] polygon = null;
  public ExclusionZoneDescription[] exclusionZones = null;
  public FieldDescription[] subFields = null;

  public FieldDescription ()
  {
  } // ctor

  public FieldDescription (String _name, Point[] _polygon, ExclusionZoneDescription[] _exclusionZones, FieldDescription[] _subFields)
  {
    name = _name;
    polygon = _polygon;
    exclusionZones = _exclusionZones;
    subFields = _subFields;
  } // ctor

} // class FieldDescription
