/*
 * The four station operations, implemented by StationServerImpl through the servant base class.
 */
package auc.station.server;

public interface StationServerOperations 
{
  FieldDescription getField ();
  Point[] getRoute ();
  void uploadAllJobRealData (byte[] file);
  void uploadCollectedJobRealData (byte[] file, Point position);
} // interface StationServerOperations
