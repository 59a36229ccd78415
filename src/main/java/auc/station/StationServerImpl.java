/*
 * Server-side implementation of the four remote station operations. getField converts the
 * simulator's current Field into a FieldDescription tree. getRoute plans a route for that field
 * and the controller's job plan data, hands the points to RouteManager and returns them as Point
 * structs. The upload methods pass the received bytes on to StationController. All state is
 * reached through the FieldManager, StationController and RouteManager singletons, so the remote
 * calls act on whatever the simulator currently holds.
 */
package auc.station;

import auc.algo.RouteAlgorithm;
import auc.algo.RouteAlgorithmFactory;
import auc.field.ExclusionZone;
import auc.field.Field;
import auc.field.Job;
import auc.field.Route;
import auc.geom.Vector2D;
import auc.simulator.FieldManager;
import auc.simulator.RouteManager;
import auc.simulator.logic.StationController;
import auc.station.server.ExclusionZoneDescription;
import auc.station.server.FieldDescription;
import auc.station.server.Point;
import auc.station.server._StationServerImplBase;

import java.awt.Polygon;
import java.util.Vector;

/**
 * Implementation class for the StationServer interface definition. This
 * class does not contain any GUI specific parts.
 */
public class StationServerImpl extends _StationServerImplBase {
	public FieldDescription getField() {
		System.out.println("StationServer.getField called");
		
        return convert(FieldManager.getInstance().getCurrentField());
	}//- getField()
	
	public Point[] getRoute() {
        System.out.println("StationServer.getRoute called");
        
        RouteAlgorithm algo = RouteAlgorithmFactory.createPlanner();
        Job job = new Job(FieldManager.getInstance().getCurrentField(),
                StationController.getInstance().getJobPlanData());
        
        // The timed span covers both planning and dumping the points; milliseconds are divided by
        // 1000.0, so 2500 ms prints as 2.5 seconds.
        long start = System.currentTimeMillis();
        Route route = algo.planRoute(job);
        Vector2D points[] = route.dumpAllPoints();
        long stop = System.currentTimeMillis();
        
        System.out.println("\nRoute length: " + route.getLength() + "m.");
        System.out.println("Time consumed: " + ((stop - start)/1000.0d) + " seconds.");
        
        //set the current route to the simulator
        RouteManager.getInstance().setCurrentRoute(points);
        
        //convert the Vector2D points to the Point points
        Point[] ret = new Point[points.length];
        
        for (int i = 0; i < points.length; i++)
            ret[i] = new Point(points[i].x, points[i].y);
        
		return ret;
	}//-getRoute()

    public void uploadAllJobRealData(byte[] file)  {
        StationController.getInstance().uploadAllJobRealData(file);
    }
    
    public void uploadCollectedJobRealData(byte[] file, Point pos) {
        StationController.getInstance().uploadCollectedJobRealData(file, pos);
	}//-uploadCollectedJobRealData(byte[], Point)

	
    /**
     * Builds the description recursively: the boundary comes from getBoundaryReference1, each
     * exclusion zone contributes its name and polygon, and each subfield is converted by a
     * recursive call. A null vector becomes an empty array because the marshalling helpers read
     * value.length and could not write a null array.
     */
    protected FieldDescription convert(Field field) {
        FieldDescription ret = new FieldDescription();
        
        ret.name = field.getName();
        ret.polygon = convert(field.getBoundaryReference1().getPolygon());
        
        Vector ez = field.getExclusionZones();
        
        if (ez != null) {
            ret.exclusionZones = new ExclusionZoneDescription[ez.size()];
            
            for (int i = 0; i < ez.size(); i++) {
                ExclusionZone zone = (ExclusionZone)ez.elementAt(i);
                
                ret.exclusionZones[i] = new ExclusionZoneDescription();
                
                ret.exclusionZones[i].name = zone.getName();
                ret.exclusionZones[i].polygon = convert(zone.getPolygon().getPolygon());
            }
        } else
            ret.exclusionZones = new ExclusionZoneDescription[0];
        
        Vector sf = field.getSubFields();
        
        if (sf != null) {
            ret.subFields = new FieldDescription[sf.size()];
            
            // The recursion stops at fields whose subfield vector is null or empty.
            for (int i = 0; i < sf.size(); i++) 
                ret.subFields[i] = convert((Field)sf.elementAt(i));
        } else
            ret.subFields = new FieldDescription[0];
        
        return ret;
    }//-convert(Field)
    
    
    /**
     * The loop is bounded by npoints rather than by the array length, because a java.awt.Polygon's
     * coordinate arrays may be longer than the number of points actually used.
     */
    protected Point[] convert(Polygon polygon) {
        Point[] ret = new Point[polygon.npoints];
        
        for (int i = 0; i < polygon.npoints; i++)
            ret[i] = new Point(polygon.xpoints[i], polygon.ypoints[i]);
        
        return ret;
    }//-convert(Polygon)
}//-end of class StationServerImpl
