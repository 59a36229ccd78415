/*
 * Builds the simulator's starting sim items once and hands out the same Vectors afterwards. An
 * eagerly created singleton's getters create the farm or station items on the first call, then
 * return the cached Vector and ignore the panel and point passed later. Items are 8 by 11
 * rectangles placed left to right, 15 units apart, from the given point. Their order matters
 * because SimulatorDrawingPanel takes the first SimOperator and the first RemotePlatform it finds.
 */
package auc.simulator;

import auc.simulator.logic.RemotePlatform;
import auc.simulator.simitems.SimImplement;
import auc.simulator.simitems.SimItemAdapter;
import auc.simulator.simitems.SimManager;
import auc.simulator.simitems.SimOperator;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class SimulatorItemFactory {
    
    private Vector mFarmSimItems = null, // Sim items drawn in farm area
                   mStationSimItems = null;
    
    private static SimulatorItemFactory mInstance = new SimulatorItemFactory();
    
    /**
     * Private contructor.
     */
    private SimulatorItemFactory() {        
    }
    
    /**
     * Returns vector of farm simulator items.
     * @param dp reference to drawing panel.
     * @param startingPoint the left upper point of the farm rectangle on the
     * simulatos frame.
     */
    public Vector getFarmSimulatorItems(SimulatorDrawingPanel dp, Point startingPoint)  {
        // Only the first call's dp and startingPoint are used; all callers share the returned
        // Vector and see any change made to it.
        if (mFarmSimItems == null) {
            createFarmSimItems(dp, startingPoint);
        }
        
        return mFarmSimItems;
    }
    
    /**
     * Returns vector of station simulator items.
     * @param dp reference to drawing panel.
     * @param startingPoint the left upper point of the station rectangle on the
     * simulatos frame.
     */ 
    public Vector getStationSimulatorItems(SimulatorDrawingPanel dp, Point startingPoint)  {
        if (mStationSimItems == null) {
            createStationSimItems(dp, startingPoint);
        }
        
        return mStationSimItems;
    }
    
    /**
     * Returns the instance of item factory.
     */
    public static SimulatorItemFactory getInstance()  {
        return mInstance;
    }
    
    /**
     * Adds some sim items in farm vector
     */
    private void createFarmSimItems(SimulatorDrawingPanel dp, Point p)  {
        mFarmSimItems = new Vector();
        
        // With p at (1, 1), the three farm items sit at (6, 21), (21, 21) and (36, 21), twenty
        // units below p.
        SimItemAdapter item = new SimManager(dp, "M1", 
                new Rectangle((int)p.getX() + 5, (int) p.getY() + 20, 8, 11));
        // Each farm item gets its action from the menu singleton, so SimulatorMenu.instance must
        // be usable when this runs.
        item.setAction(SimulatorMenu.instance().getManagerAction());
        
        mFarmSimItems.add(item);
        
        item = new SimOperator(dp, "O1", 
                new Rectangle((int)p.getX() + 20, (int) p.getY() + 20, 8, 11));
        item.setAction(SimulatorMenu.instance().getOperatorAction());
        mFarmSimItems.add(item);
        
        item = new SimOperator(dp, "O2", 
                new Rectangle((int)p.getX() + 35, (int) p.getY() + 20, 8, 11));
        item.setAction(SimulatorMenu.instance().getOperatorAction());
        mFarmSimItems.add(item);
    }
    
    /**
     * Adds some sim items in station vector
     */
    private void createStationSimItems(SimulatorDrawingPanel dp, Point p)  {
        mStationSimItems = new Vector();
        
        // Station items sit five units below p at x offsets 5 to 80; none of them is given an
        // action here.
        mStationSimItems.add(new RemotePlatform(dp, "P1", 
                new Rectangle((int)p.getX() + 5, (int) p.getY() + 5, 8, 11))) ;
        mStationSimItems.add(new RemotePlatform(dp, "P2", 
                new Rectangle((int)p.getX() + 20, (int) p.getY() + 5, 8, 11))) ;
        mStationSimItems.add(new RemotePlatform(dp, "P3", 
                new Rectangle((int)p.getX() + 35, (int) p.getY() + 5, 8, 11))) ;
        mStationSimItems.add(new SimImplement(dp, "I1", 
                new Rectangle((int)p.getX() + 50, (int) p.getY() + 5, 8, 11))) ;
        mStationSimItems.add(new SimImplement(dp, "I2", 
                new Rectangle((int)p.getX() + 65, (int) p.getY() + 5, 8, 11))) ;
        mStationSimItems.add(new SimImplement(dp, "I3", 
                new Rectangle((int)p.getX() + 80, (int) p.getY() + 5, 8, 11))) ;
    }
}
