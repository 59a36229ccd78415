/*
 * Paints the simulator's drawing surface: farm and station boxes, the recorded field, the sim
 * items kept in one ordered Vector, the current route and the active platform. It also lets the
 * user select, double-click and drag items. mC converts item bounds to screen pixels for painting
 * and hit testing, and back when dragging; the field and route use the field area's own coordinate
 * manager. Setup runs in order: farm items at construction, drawField, drawStation, then
 * beginAPIJob, which moves a platform and animates a RunningLink while the job runs.
 */
package auc.simulator;

import auc.database.server.DBConnectException;
import auc.database.server.DBReadException;
import auc.database.server.DBServer;
import auc.database.server.FileOpenException;
import auc.database.server.FileReadException;
import auc.database.server.RecordDescription;
import auc.exception.ServerNotFoundException;
import auc.field.Route;
import auc.geom.Vector2D;
import auc.simulator.logic.RemotePlatform;
import auc.simulator.relatcoord.CoordManageable;
import auc.simulator.relatcoord.CoordManager;
import auc.simulator.simitems.SimField;
import auc.simulator.simitems.SimItem;
import auc.simulator.simitems.SimItemAdapter;
import auc.simulator.simitems.SimOperator;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.util.Iterator;
import java.util.Timer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class SimulatorDrawingPanel extends JPanel 
                                            implements MouseListener, MouseMotionListener, CoordManageable {
     
    
    /**
     * Half the size of the circle marking each route point, so each marker is a 6 by 6 oval
     * centred on the point.
     */
    protected final int radius = 3;
    
    
    /**
     * mSimItems sets both paint order and hit testing: earlier items are drawn first and so lie
     * beneath later ones.
     */
    private Vector mFarmSimItems = null, // Sim items drawn in farm area
                   mStationSimItems = null, // Sim items drawn in station area
                   mSimItems = null; // Collection of sim items that are 
                                     // currently in the drawing area of simulator panel
    private Route mRoute;
                    
    private SimItem mSelectedSimItem; // Currently selected and dragable sim item
    private FieldDrawingArea mFieldDrawingArea;  // Dwaring area of selected field
    
    private MouseEvent mPressedEvent;  // event fired on mouse pressed
        
    /**
     * Offset from an item's screen origin to the press point, kept so dragging moves the item
     * without jumping. It is set only when a single click lands on a draggable item.
     */
    private Dimension mDragDifference; // used to fix drag shift
    
    private boolean mDragStarted = false; // Helping parameter for mouse dragged event
    
    private CoordManager mC = null; 
    
    private Point mFarmStartingPoint = new Point(1, 1); // Farm rectangles origin point
    /**
     * Created on the first paint from the panel size at that moment and never resized after.
     * drawStation and beginAPIJob need at least one paint to have happened first.
     */
    private Rectangle mStationRectangle = null; // Station rectangles origin rectangle
        
    private RunningLink mLink = null;
    /** runs mLink; transferCompleted cancels it with the link */
    private Timer mLinkTimer = null;
    
    private RemotePlatform mActivePlatform = null;
    
    
    public SimulatorDrawingPanel() {
        super();
        
        setBackground(Color.white);
        setBorder(new EtchedBorder(EtchedBorder.RAISED));
                      
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
        
        mFieldDrawingArea = new FieldDrawingArea();
        mC = new CoordManager();
                
        // Adding farm simulator items in drawing panel
        mFarmSimItems = SimulatorItemFactory.getInstance().getFarmSimulatorItems(this, mFarmStartingPoint);
        mSimItems = new Vector();
        mSimItems.addAll(mFarmSimItems);
    }
    
    public void paint(Graphics g) {
        // Coordinates are refreshed from the current panel size before anything else, because the
        // field area bounds and every item conversion below rely on them.
        mC.updateRelativeCoords(this);
                
        setupFieldDrawingArea();
        
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(getForeground());
        paintBorder(g);
        
        // Drawing fixed scalling rectangles
        g.setColor(Color.black);
        // The farm box takes a quarter of the width and a fifth of the height. For an 800 by 500
        // panel it is 200 by 100 at (1, 1), and the station box starts at x 266 with width 530.
        g.drawRect((int)mFarmStartingPoint.getX(), (int)mFarmStartingPoint.getY(), 
                getWidth() / 4, getHeight() / 5);
        
        if (mStationRectangle == null)  {
            mStationRectangle = new Rectangle(getWidth() / 3 , 1, 
                    getWidth() / 3 * 2 - 2, getHeight() / 5);
        }
        
        g.drawRect(mStationRectangle.x, mStationRectangle.y, mStationRectangle.width,
                mStationRectangle.height);
        
        Font oldFont = g.getFont();
        g.setFont(new Font("Arial", Font.BOLD, 16));
        g.drawString("Station", mStationRectangle.x + 10, mStationRectangle.y + 15); 
        g.drawString("Farm", (int)mFarmStartingPoint.getX() + 10, (int)mFarmStartingPoint.getY() + 15); 
        g.setFont(oldFont);
        
        g.setColor(getForeground());
        mFieldDrawingArea.paint(g);
        
        // Drawing current sim items that can be scalled
        if (mSimItems != null) {
            for (int i = 0; i < mSimItems.size(); i++) {
                SimItem item = (SimItem) mSimItems.elementAt(i);
                item.paint(g);
            }
        }
                
        paintRoute(g, getRoute());
        
        // The active platform is painted after the children so it appears on top of everything
        // else.
        paintChildren(g);
        
        if (mActivePlatform != null) mActivePlatform.paint(g);
    }
    
    /**
     * Draws the field on graphical user interface.
     * @param db the database server the field is read from.
     * @param path the description of the field record.
     */
    public void drawField(DBServer db, RecordDescription path) throws DBConnectException, DBReadException, FileOpenException, FileReadException {        
        // Removes the previous field item so mSimItems holds at most one SimField; any loading
        // exception from loadField then propagates to the caller.
        if (mFieldDrawingArea.getSimField() != null) {
            mSimItems.remove(mFieldDrawingArea.getSimField());
        }
        
        FieldManager fm = FieldManager.getInstance();
        
        fm.loadField(db, path);
        
        SimField simField = new SimField(mFieldDrawingArea, fm.getCurrentField());
        mFieldDrawingArea.setSimField(simField);
        simField.setFieldDrawingArea(mFieldDrawingArea);
        
        // Inserted at index 0 so the field is painted beneath all other items.
        mSimItems.add(0, simField);
        
        repaint();
    }

    /**
     * Draws station items on the graphical user interface.
     */
    public void drawStation() {
        Point startPoint = new Point(
                mC._dx(mStationRectangle.x),
                mC._dy(mStationRectangle.y));
        
        mStationSimItems = SimulatorItemFactory.getInstance()
            .getStationSimulatorItems(this, startPoint);
        int managerIndex = 0;
        
        // Finds the first SimOperator, which is O1 in the factory's order. If there is none, the
        // index runs past the end and elementAt throws.
        while (! (mSimItems.elementAt(managerIndex) instanceof SimOperator)) {
            managerIndex ++;
        }
        
        SimItemAdapter manager = (SimOperator) mSimItems.elementAt(managerIndex);
        Rectangle shift = manager.getBounds().getBounds();
        shift.x = startPoint.x + 10;
        manager.setBounds(shift);
        
        // The factory returns the same cached items on every call, so calling this again appends
        // them a second time.
        mSimItems.addAll(mStationSimItems);
        
        repaint();
    }
    
    /**
     * Sets the platform which is carrying implement that is
     * running the API job. Causes drawing visualization of running job 
     * on graphical user interface.
     * @throws ServerNotFoundException if the platform's job fails to reach its server.
     */
    public void beginAPIJob() throws ServerNotFoundException {        
        // Determining active and starting platform
        int platformIndex = 0;
        
        // Picks the first RemotePlatform, which is P1 in the factory's order. drawStation must
        // have run, or no platform is found and elementAt throws.
        while (! (mSimItems.elementAt(platformIndex) instanceof RemotePlatform)) {
            platformIndex ++;
        }
        
        mActivePlatform = (RemotePlatform) mSimItems.elementAt(platformIndex);
        
        // Moving the platform below the station area
        Rectangle shift = mActivePlatform.getBounds().getBounds();
        // Places the platform at the station box height plus 40 screen pixels, converted to item
        // coordinates. It is painted straight away rather than waiting for a repaint.
        shift.y = mC._dy(mStationRectangle.height + 40);
        mActivePlatform.setBounds(shift);
        mActivePlatform.paint(getGraphics());
                
        Rectangle drawnShift = new Rectangle(shift);
        Rectangle updatedShift = mC.updateRectangleCoords(drawnShift);
        
        Rectangle linkShift = new Rectangle();
        
        linkShift.width = 4;
        // The link is a 4 pixel wide vertical strip centred on the platform, from just under the
        // station box to just above the platform. A platform at x 100, width 8, y 150 with station
        // y 1, height 100 gives x 102, y 102, height 47.
        linkShift.x = updatedShift.x +  (updatedShift.width - linkShift.width) / 2;
        linkShift.y = mStationRectangle.y + mStationRectangle.height + 1;
        linkShift.height = updatedShift.y - linkShift.y - 1;
        
        mLink =  new RunningLink(linkShift, RunningLink.VERTICAL_LINK);
        mLink.setDrawingArea(getGraphics());
        // Each call creates its own Timer; the link redraws every 50 ms, starting after 1 ms, on
        // the timer's thread.
        (mLinkTimer = new Timer()).schedule(mLink, 1, 50);
       
        // The platform's job runs on this thread, so the link animates only until this call
        // returns and transferCompleted stops it.
        mActivePlatform.beginAPIJob(this, mFieldDrawingArea, 
                mFieldDrawingArea.getBounds().x, mFieldDrawingArea.getBounds().y);
                
        mActivePlatform.paint(getGraphics());
        
        transferCompleted();
    }
    
    /**
     * Sets the platform which is carrying implement 
     * in a manual transport mode.
     */
    public void controlPlatformManually() {
        mActivePlatform.goManual();
    }
    
    public CoordManager getCoordManager() {
        return mC;
    }
    
     public void mouseClicked(MouseEvent e) {

     }
    
    public void mousePressed(MouseEvent e)  {
        mPressedEvent = e;
        
        Point p = e.getPoint();
        boolean foundSimItem = false;
        
        // Every item is tested against the press point with its bounds in screen pixels; a
        // SimField uses the field area's coordinate manager instead of mC. Overlapping hits all
        // get selected, and the last one becomes mSelectedSimItem.
        for (int i = 0; i < mSimItems.size(); i++) {
            SimItem item = (SimItem) mSimItems.elementAt(i);
            Rectangle shift = null;
            
            if (item instanceof SimField) {
                // Specially treated coords of recorded field
                shift = item.getBounds().getBounds();
                shift = mFieldDrawingArea.getCoordManager().updateRectangleCoords(shift);
            } else  {
                shift = mC.updateRectangleCoords(item.getBounds().getBounds());
            }
            
            if (shift.contains(p)) {
                item.setSelected(true, mPressedEvent.getPoint());
                mSelectedSimItem = item;
                
                if (e.getClickCount() == 2) {
                    mSelectedSimItem.performAction(); 
                } else if (mSelectedSimItem.isDraggable()) {
                    // Computing drag shift i.e. distance between mouses
                    // actual position and sim item's bound's origin
                    int dx = mPressedEvent.getX() - shift.x;
                    int dy = mPressedEvent.getY() - shift.y;
                    mDragDifference = new Dimension(dx, dy);                    
                }
                
                foundSimItem = true;
            }
            else
                item.setSelected(false);
                
            if (!foundSimItem)
                mSelectedSimItem = null;
            
            getParent().repaint(); // setting status bar strings
        }
    }
    
    public void mouseReleased(MouseEvent e) {
        mDragStarted = false;
    }
    
    public void mouseEntered(MouseEvent e) {
        
    }
    
    public void mouseExited(MouseEvent e) {
        
    }
    
    public void mouseDragged(MouseEvent e) {
        // Dragging ignores SimField items, matched by exact class name. It waits until the pointer
        // is more than 5 pixels from the press point on either axis.
        if (mPressedEvent != null && mSelectedSimItem != null  && 
                ! mSelectedSimItem.getClass().getName()
                            .equals("auc.simulator.simitems.SimField") ) {
            if (Math.abs(mPressedEvent.getX() - e.getX()) > 5 ||
                    Math.abs(mPressedEvent.getY() - e.getY()) > 5) {
                mDragStarted = true;
                repaintDraggedItem(e);
            }
        }
    }
    
    public void mouseMoved(MouseEvent e) {
        CoordManager cm = mFieldDrawingArea.getCoordManager();
        // Shows the pointer in field coordinates, through the field area's coordinate manager
        // rather than mC.
        StatusBar.getStatusBar().setCursorPosition("(x=" + 
                cm._dx(e.getX()) + ", y=" + cm._dy(e.getY()) + ")");
    }
    
    /**
     * Repaints scaled item if is draggable.
     */
    private void repaintDraggedItem(MouseEvent e) {
        if (mSelectedSimItem.isDraggable()) {
            // Determining the point where the origin of dragged item is destined
            Point p = new Point(e.getX(), e.getY());
            Rectangle bounds = mSelectedSimItem.getBounds().getBounds();
            
            // The new screen origin is the pointer minus the drag difference, converted by mC.
            // With the pointer at (150, 90) and a difference of (10, 10), the screen origin is
            // (140, 80).
            bounds.x = mC._dx(p.x - mDragDifference.width);
            bounds.y = mC._dy(p.y - mDragDifference.height);           
            
            mSelectedSimItem.setBounds(bounds);
                        
            getParent().repaint();
        }
    }
    
    private void setupFieldDrawingArea() {
        // The field area takes the lower four fifths below a one-pixel margin. With an mC height
        // of 500, fieldHeight is 498, then 498 / 5 * 4 = 396, and its top is d(103).
        int dx = mC.d(1);
        int fieldHeight = mC.getHeight() - 2;
        fieldHeight = fieldHeight / 5 * 4;
        int dy = mC.d(mC.getHeight() - fieldHeight - 1);
        int width = mC.d(mC.getWidth() - 2) + 2;
        int height = mC.d(fieldHeight);
        
        mFieldDrawingArea.setBounds(new Rectangle(dx, dy, width, height));
    }
    
    public void showProgressIndicator()  {
        // A horizontal 4 pixel link runs from just right of the farm box to the station box, at a
        // tenth of the height. An 800 by 500 panel gives x 202, y 50, width 64.
        mLink = new RunningLink(getWidth() / 4 + 2 , getHeight() / 10, 
                getWidth() / 3 - getWidth() / 4 - 2 , 4);
        mLink.setDrawingArea(getGraphics());
        (mLinkTimer = new Timer()).schedule(mLink, 1, 50);
    }
            
    public void transferCompleted() {
        // Paints the link area with the background, then cancels the task and its timer. mLink
        // must have been set by showProgressIndicator or beginAPIJob.
        mLink.cleanLink(getBackground());
        mLink.cancel();
        mLinkTimer.cancel();
    }
    
    public Dimension getSize() {
        return super.getSize();
    }
    
    /**
     * The zoom and view commands change only the field area, then repaint the parent so this panel
     * redraws with the new view.
     */
    public void ZoomIn() {
        mFieldDrawingArea.ZoomIn();
        getParent().repaint();
    }
    
    public void ZoomOut() {
        mFieldDrawingArea.ZoomOut();
        getParent().repaint();
    }
    
    public void Flatten() {
        mFieldDrawingArea.Flatten();
        getParent().repaint();
    }
    
    public void displaySelected() {
        mFieldDrawingArea.displaySelected();
        getParent().repaint();
    }
    
    public void up() {
        mFieldDrawingArea.up();
        getParent().repaint();
    }
    
    public void setRoute(Route r) {
        
    }

    public Route getRoute() {
        return RouteManager.getInstance().getCurrentRoute();
    }
        
    private void paintRoute(Graphics g, Route r) {
        // A null route draws nothing. A non-null route must yield at least one point, since the
        // first next call is unchecked.
        if (r == null) return ;
        
        // Clips to the field area so route lines outside it are hidden; the clip is cleared at the
        // end.
        mFieldDrawingArea.setFieldDrawingClip(g);
        
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(Color.blue);
        
        Iterator it = r.iterator();
        GeneralPath path = new GeneralPath();
        Vector2D p = null;
        CoordManager cm = mFieldDrawingArea.getCoordManager();
        
        p = cm.updatePointCoords((Vector2D) it.next());
        path.moveTo( (float) p.x, (float) p.y );
        
        g.drawOval((int)(p.x - radius),(int) (p.y - radius), 2 * radius, 2 * radius);
        

        while (it.hasNext())  {
            p = cm.updatePointCoords((Vector2D) it.next());
            path.lineTo((float) p.x, (float) p.y);
            g.drawOval((int)(p.x - radius), (int)(p.y - radius), 2 * radius, 
                                                   2 * radius);
            
        }
        
        // The point circles above use the current stroke; only the connecting path uses the dashed
        // stroke, which is restored afterwards.
        Stroke oldStroke = g2d.getStroke();
        g2d.setStroke(createRoutePaintingStroke());
        
        g2d.draw(path);      

        g2d.setStroke(oldStroke);
        
        g.setClip(null);
    }
        
    private Stroke createRoutePaintingStroke() {
        // A one-pixel line drawn as 3 pixels on and 3 off, starting at the beginning of the
        // pattern.
        final float dash1[] = {3f, 3f};
        return new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 0.0f, dash1, 0.0f);
    }
        
    public void drawRoute(Route r) {
        setRoute(r);
        
        getParent().repaint();
    }
}
