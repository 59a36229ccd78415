/*
 * Moves a simulated platform along a route fetched from the station server, one step per timer
 * tick, and reports back when it stops. beginAPIJob loads the field and route, sets the first
 * segment's step with calculateCoordShift and schedules run. Each run adds the step to the offset
 * x, y, checks nextPointReached, moves on to the next segment or ends, then repositions and
 * repaints the platform. endAPIJob uploads data after the last point, while goManual stops the
 * timer early and uploads with the position reached. The route needs at least two points, and
 * beginAPIJob must run before run or goManual.
 */
package auc.simulator.logic;

import auc.exception.ServerNotFoundException;
import auc.simulator.SimulatorDrawingPanel;
import auc.simulator.relatcoord.CoordManageable;
import auc.simulator.relatcoord.CoordManager;
import auc.simulator.simitems.SimPlatform;
import auc.station.StationClient;
import auc.station.server.FieldDescription;
import auc.station.server.Point;
import auc.station.server.StationServer;
import auc.utility.RunnableTimerTask;

import java.awt.Rectangle;
import java.util.Timer;

/**
 * The class implements a platform that moves along
 * the route received from the station.
 * 
 * Movement of the robot is implemented by TimerTask 
 * scheduled on the Timer interface.
 * 
 * @see java.util.TimerTask
 * @see Timer
 */
public class RemotePlatform extends SimPlatform implements Runnable
{
    /** a description of a field */
    protected FieldDescription mField = null;

    /** planned route */
    protected Point[] mRoute = null;

    /** server abstraction interface for the station */
    protected StationServer mStationServer = null;

    /** a point that defines a platform shift in the drawing area */
    protected Point mShiftPoint = null;

    /** used for moving the platform and drawing the platform itself  */
    protected SimulatorDrawingPanel mDrawingArea = null;

    /** 
     * coordinate manager of the drawing area on field size 
     * @see SimField
     */
    protected CoordManager mFieldAreaCoordManager = null;

    /** current point index where the platform is heading */
    protected int mNextPoint = 0;

    /** coefficients of the coordinate change */
    protected double cx = 0, cy = 0;

    /** all coordinates that corresponds to current coordinates [x, y] 
     * in current drawing area and current field
     */
    protected double x = 0, y = 0;

    /** a timer task that moves the platform */
    protected RunnableTimerTask mPlatformTask = null;
    
    /** a Timer interface for the platform API timer task */    
    Timer timer;

    /**
     * A constructor for a helper class RemotePlatform.
     * @param fieldAreaCoordManager coordinate manager
     * @param name platform name
     * @param r shape
     * @see SimPlatform
     */
    public RemotePlatform( CoordManageable fieldAreaCoordManager, String name, java.awt.Rectangle r )
    {
        super( fieldAreaCoordManager, name, r );
    }

    /**
     * Initialize the robot and start the movement.
     * 
     * @param drawingArea drawingArea in which we want to move
     * @param fieldAreaCoordManager coordinate manager of the drawing panel
     * @param initialX initial X coordinate
     * @param initialY initial Y coordinate
     * @throws ServerNotFoundException if the station server cannot be found
     */
    public void beginAPIJob( 
        SimulatorDrawingPanel drawingArea, CoordManageable fieldAreaCoordManager,
        int initialX, int initialY ) throws ServerNotFoundException
    {
        // The server connection is opened on demand and kept; if connecting fails the job does not
        // begin and the caller is told why.
        if ( mStationServer == null )
        {
            mStationServer = StationClient.getStationServer();
        }

        mField = mStationServer.getField();
        mRoute = mStationServer.getRoute();

        mDrawingArea = drawingArea;
        mFieldAreaCoordManager = fieldAreaCoordManager.getCoordManager();

        Rectangle r = mBounds.getBounds();
        CoordManager cm = mDrawingArea.getCoordManager();
        // Offset added to every computed position: the start point minus half the platform's width
        // and height (each passed through the drawing area's d), plus one.
        mShiftPoint = new Point( 
                initialX - cm.d( r.width / 2 ) + 1 , initialY - cm.d( r.height / 2 ) + 1 );

        // initialize the platform variables line
        mNextPoint = 1;// first route point is already drawn on 0
        // x and y hold the offset travelled from the previous route point, so they restart at zero
        // with each segment.
        x = y = 0;
        calculateCoordShift( mRoute[0], mRoute[mNextPoint] );
        
        // disallow dragging
        this.setDraggable( false );

        // repaint only the region of the platform
        mDrawingArea.repaint( getBounds().getBounds() );

        // start the platform timer task
        timer = new Timer();
        // The task starts after 1 ms and repeats every 30 ms; timer and mPlatformTask are kept in
        // fields so run and goManual can cancel them.
        mPlatformTask = new RunnableTimerTask( this );
        timer.schedule( mPlatformTask, 1, 30 );
    }


    /** 
     * A TimerTask interface implementation.
     * Gets called every 30 milliseconds.
     */
    public void run()
    {
        // set new bounding box coordinates for the next step
        Rectangle bounds = mBounds.getBounds();
        // initialize old position bounding box for overlapping repaint region
        Rectangle rectOld = this.getSelectionBounds();
        // The old selection box is widened by a pixel on each axis before it is used to size the
        // repaint region at the end.
        rectOld.width++;rectOld.height++;// # region extension

        // set new coordinates, depending on the current coordinates shift
        x += cx;
        // Each tick moves one unit along the longer axis of the segment and a proportional
        // fraction along the other.
        y += cy;

        // get a new coordinate shift if next point is reached
        if ( nextPointReached() )
        {
            // Reaching a point restarts the offset at that point, so any overshoot from the last
            // step is dropped.
            x = y = 0;
            // After the last point the timer is cancelled and endAPIJob runs before new bounds are
            // set, so the platform stays where it was last drawn.
            if ( ++mNextPoint >= mRoute.length )
            {
                // end the task if a whole route crossed
                mPlatformTask.cancel();
                timer.cancel();
                // finish the robot movement and authorize manual movement
                this.endAPIJob();
                return;
            }
            calculateCoordShift( 
                    mRoute[mNextPoint - 1], mRoute[mNextPoint]);
        }

        // set new bounds according to the new coordinates
        java.awt.Point currentFieldShift =  mFieldAreaCoordManager.getShift();

        // Position is the previous route point minus the field's current shift, both through the
        // field manager's d, plus the offset and mShiftPoint, then passed through the drawing
        // area's _dx (and _dy for y).
        bounds.x = mDrawingArea.getCoordManager()._dx( (int) 
                (mFieldAreaCoordManager.d( mRoute[mNextPoint - 1].x ) - 
                 mFieldAreaCoordManager.d( currentFieldShift.x )  + x + 
                 mShiftPoint.x) );

        bounds.y = mDrawingArea.getCoordManager()._dy( (int) 
                (mFieldAreaCoordManager.d( mRoute[mNextPoint - 1].y ) - 
                 mFieldAreaCoordManager.d( currentFieldShift.y ) + y + mShiftPoint.y) );

        // update the bounding box
        setBounds( bounds );
        
        //  repaint the current and the old positions of the selection area stuff
        int size = Math.max( rectOld.width, rectOld.height );
        // Repaints a square centred on the new position whose half-side is the larger old
        // dimension; an old 20x30 box becomes 21x31, giving size 31 and a 62x62 square, wide
        // enough to take in the old box after a small step.
        java.awt.Point center = getCenterPoint();
        rectOld.x = center.x - size; 
        rectOld.y = center.y - size; 
        rectOld.width = 2 * size;
        rectOld.height = rectOld.width;
        mDrawingArea.repaint( rectOld );
    }

    /**
     * The robot has reached the destination.
     * Return the control to the user and upload collected data to the station.
     * 
     * @see StationServer
     */
    public void endAPIJob()
    {
        // allow dragging by the mouse
        this.setDraggable( true );

        // reconnect the server in case of exceptions on connect
        if ( mStationServer == null ) 
        {
            // The station server is fetched again only if every earlier attempt failed.
            connectToStationServer();
        }

        // here is the place for the real data upload
        byte[] data = 
            ("Data file to test transfer between platform" +
            " and station,\n and then database insert").getBytes();
        mStationServer.uploadAllJobRealData( data );
    }

    /**
     * Stop the robot and upload the data collected so far
     * together with the current position to the station.
     */
    public void goManual()
    {
        // allow dragging by the mouse
        this.setDraggable( true );
        // Needs beginAPIJob to have run, since the task and timer are created there; cancelling
        // the Timer stops later runs but lets a run already in progress finish.
        mPlatformTask.cancel();
        timer.cancel();

        // reconnect the server in case of exceptions on connect
        if ( mStationServer == null ) 
        {
            connectToStationServer();
        }

        // here is the place for the real data upload
        byte[] data =
            ("Data collected by the platform, \n before " +
             "it was stopped by operator").getBytes();
        Point curPoint = new Point();
        
        // calculate new coordinates according to the current coordinates
        curPoint.x = mRoute[mNextPoint - 1].x + mFieldAreaCoordManager._dx( (int) x ); 
        curPoint.y = mRoute[mNextPoint - 1].y + mFieldAreaCoordManager._dy( (int) y );
        mStationServer.uploadCollectedJobRealData( data, curPoint );
    }

    /**
     * Check if we have come to the next point of the route.
     * @return true if the next point is reached
     */
    protected boolean nextPointReached()
    {
        // get a screen representation of the platform coordinates on current field
        double shiftedX = 
            ( mFieldAreaCoordManager.d( mRoute[mNextPoint - 1].x ) + x );
        double shiftedY = 
            ( mFieldAreaCoordManager.d( mRoute[mNextPoint - 1].y ) + y );

        boolean xIncreased = 
            shiftedX >= mFieldAreaCoordManager.d( mRoute[mNextPoint].x );
        // increasing and decreasing coordinates
        boolean xDecreased = 
            shiftedX <= mFieldAreaCoordManager.d( mRoute[mNextPoint].x );
        boolean yIncreased = 
            shiftedY >= mFieldAreaCoordManager.d( mRoute[mNextPoint].y );
        boolean yDecreased = 
            shiftedY <= mFieldAreaCoordManager.d( mRoute[mNextPoint].y );

        // The signs of cx and cy give the direction of the segment, and the matching comparison
        // says whether the position has reached or passed the target; on a diagonal, passing
        // either coordinate is enough.
        if ( cx == 0 )
        {
            if ( cy > 0 )
            {
                return yIncreased;
            }
            else
            {
                return yDecreased;
            }
        }
        else if ( cy == 0 )
        {
            if ( cx > 0 )
            {
                return xIncreased;
            }
            else
            {
                return xDecreased;
            }
        }
        else
        {
            if ( cx > 0 )
            {
                if ( cy > 0 )
                {
                    // For a segment from (0, 0) to (10, 4) the step is (1, 0.4), so the point
                    // counts as reached as soon as X reaches d(10) or Y reaches d(4), whichever
                    // comes first.
                    return xIncreased || yIncreased;
                }
                else
                {
                    return xIncreased || yDecreased;
                }
            }
            else
            {
                if ( cy > 0 )
                {
                    return xDecreased || yIncreased;
                }
                else
                {
                    return xDecreased || yDecreased;
                }
            }
        }
    }

    /**
     * Calculate a coordinate shift on current field : 
     * +1 == plus one coordinate 
     * -1 == minus one coordinate
     * 0 == 0 coordinate
     * 
     * @param from source point
     * @param to destination point
     */
    protected void calculateCoordShift( Point from, Point to )
    {
        // Example: from (2, 3) to (8, 0), dx is 6 and dy is -3, so cx is 1 and cy is -0.5; from
        // (0, 0) to (-2, 5), cy is 1 and cx is -0.4.
        double dx = to.x - from.x;
        double dy = to.y - from.y;

        // If both points are equal, both steps are 0 and the next point counts as reached.
        if ( dx == 0 )
        {
            cx = 0;
            cy = Math.signum( dy );
        }
        else if ( dy == 0 )
        {
            cy = 0;
            cx = dx / Math.abs( dx );
        }
        // calculate a bigger shift value
        else
        {
            // When |dx| equals |dy| the else branch runs and both steps are +1 or -1.
            if ( Math.abs( dx ) > Math.abs( dy ) )
            {
                cx = dx / Math.abs( dx );
                cy = ( dy / dx ) * cx;
            }
            else
            {
                cy = dy / Math.abs( dy );
                cx = ( dx / dy ) * cy;
            }
        }
        // The angle is recomputed with every new step, so the platform turns at each route point.
        calculateRotationAngle();
    }


    /**
     * calculate the angle between "vertical" platform position and new rotation
     */
    protected void calculateRotationAngle()
    {
        // cy of 1 gives 180 degrees and cy of -1 gives 0, so an angle of 0 faces decreasing y.
        if ( cx == 0 )
        {
            mRotationAngle = ( 1 + cy ) * Math.toRadians( 90 );
        }
        else if ( cy == 0 )
        {
            // cx of 1 gives 90 degrees and cx of -1 gives -90.
            mRotationAngle = Math.toRadians( cx * 90 );
        }
        else
        {
            // For a step (1, 0.5) this gives 90 + 26.57 = 116.57 degrees; for (-1, 0.5) atan gives
            // -26.57, and the cx < 0 branch replaces the result with -116.57.
            mRotationAngle = Math.toRadians( 90 ) + Math.atan( cy / cx);
            if ( cx < 0 )
            {
                mRotationAngle =  Math.atan( cy / cx) - Math.toRadians( 90 );
            }
        }
    }

    /**
     * On failure only the stack trace is printed and mStationServer keeps its old value; the
     * callers run after beginAPIJob has connected.
     */
    protected void connectToStationServer()
    {
        try
        {
            mStationServer = StationClient.getStationServer();
        } catch ( ServerNotFoundException e )
        {
            e.printStackTrace();
        }
    }
}
