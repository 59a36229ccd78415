/*
 * Converts absolute geometry (lengths, points, polygons and rectangles) into pixel positions for a
 * component implementing CoordManageable. updateRelativeCoords reads the component's size, derives
 * the pixel-per-unit factor mDelta so the shorter side spans mSideSize units, and then notifies
 * registered listeners. Each point conversion subtracts the shift point, scales by mDelta and adds
 * the origin. Shift and origin are set separately and used as they are by every later conversion.
 * Until updateRelativeCoords runs, mDelta is 1 and mWidth and mHeight are 0.
 */
package auc.simulator.relatcoord;

import auc.geom.Vector2D;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * This class is designed to provide "from absolut coords to 
 * relative" conversion. Here, "absolute coordinates" means 
 * geographical dimensions measured in meters. Object of this 
 * class must incapsulate "magnification" relative to current
 * size of object implementing <code>CoordManagable</code> 
 * interface, for which it provides conversion. 
 *
 * @see auc.geom.Vector2D
 * @see auc.simulator.relatcoord.CoordManageable
 */

public class CoordManager {

	// magnification
	private float mDelta = 1;
	// length of shorter side of rectangular area to be used for drawing
	private int mSideSize = DEFAULT_SIDE_SIZE;
	/**
	 * Used as mSideSize until setSideSize, scaleToWidth or scaleToHeight replaces it.
	 */
	private static final int DEFAULT_SIDE_SIZE = 200;
	

	/**
	 * Extent of the drawable area in units, set by updateRelativeCoords: the shorter side equals
	 * mSideSize and the longer side grows with the aspect ratio.
	 */
	private int mWidth;
	private int mHeight;

	/**
	 * Horizontal and vertical "origin" of current coordinate system
	 * being converted (i.e. 'shift' vector)
	 */
	private Point mOrigin = new Point(0,0);

	/**
	 * Absolute point that lands on mOrigin, because every point conversion subtracts it before
	 * scaling; SimField sets it to the displayed field's top-left corner.
	 */
	private Point mShift = new Point(0,0);
	// Listeners list
	private Vector mCoordManagerListeners = new Vector();


	/**
	 * This method adds a <code>CoordManagerListener</code> to
	 * listeners list. All listeners will be alerted on 
	 * CoordManager's update via <code>coordUpdateOccured</code>.
	 * */
	public void addCoordManagerListener(CoordManagerListener l) {
		// Duplicates are not filtered, so a listener added twice is called twice per update, in
		// the order of adding.
		mCoordManagerListeners.add(l);
	}


	private void updateCoordManagerListeners() {
			for(int i=0; i<mCoordManagerListeners.size(); i++)
				((CoordManagerListener)mCoordManagerListeners.
				 	elementAt(i)).coordUpdateOccured(this);
	}

	/**
	 * Updates relative coordinates system. Relative width and height
	 * are recalculated, based on given size. This method must be 
	 * called each time you notice that the object implementing
	 * <code>CoordManageable</code> interface changed its size.
	 *
	 * @param cm Object which states that its size is to be processed.
	 */ 

	public void updateRelativeCoords(CoordManageable cm) {
		int w = cm.getSize().width;
		int h = cm.getSize().height;


		// The shorter side sets the scale. Example with side size 200: a 400x600 component gives
		// mDelta 2.0, mWidth 200 and mHeight (600-400)/2+200 = 300, so 200x300 units fill the
		// 400x600 pixels.
		if (w <= h) {
			mDelta = ((float)w)/mSideSize;
			mWidth = mSideSize;
			mHeight = (int)((h-w)/mDelta + mWidth);
		} else {
			// Mirror case: an 800x400 component gives mDelta 2.0, mHeight 200 and mWidth 400/2+200
			// = 400; the int cast truncates, so 801x400 still yields mWidth 400.
			mDelta = ((float)h)/mSideSize;
			mHeight = mSideSize;
			mWidth = (int)((w-h)/mDelta) + mHeight;
		}

		// Listeners run only after mDelta, mWidth and mHeight are all set, so they read a
		// consistent state.
		updateCoordManagerListeners();
	}

	/**
	 * Convert value from absolute system to relative. 
	 * <br> 
	 * 'd' means here that this method converts 'magnitudes', i.e. it 
	 * measures distances, dimensions etc.
	 *
	 * @param v Geographical distance in meters
	 * @return Given distance converted to relative system
	 */
	
	public int d(int v) {
		// Scales and truncates toward zero: mDelta 1.5 and v 3 give 4.5, returned as 4, while -4.5
		// becomes -4.
		return new Float(mDelta * v).intValue();
	}

	/**
	 * Convert value from absolute system to relative. 
	 * <br> 
	 * 'd' means here that this method converts 'magnitudes', i.e. it 
	 * measures distances, dimensions etc.
	 *
	 * @param v Geographical distance in meters
	 * @return Given distance converted to relative system
	 */
	
	public int d(float v) {
		return new Float(mDelta * v).intValue();
	}

	/**
	 * Convert value from absolute system to relative. 
	 * 'd' means here that this method converts 'magnitudes', i.e. it 
	 * measures distances, dimensions etc.
	 *
	 * @param v Geographical distance in meters
	 * @return Given distance converted to relative system
	 */
	
	public double d(double v) {
		// Keeps the fraction, since mDelta is widened to double before multiplying.
		return mDelta * v;
	}

	/**
	 * Convert x-component of a vector from relative coordinate system
	 * back to absolute.
	 * <br>
	 * The origin abscissa <code>mOrigin.x</code> is subtracted first,
	 * then the value is divided by the magnification.
	 *
	 * @param v Relative x-coordinate.
	 * @return Absolute x-value.
	 */
	public int _dx(int v) {
		// Undoes only origin and scale; mShift is not added back, so the result is measured from
		// the shift point. Example: origin x 10, mDelta 2, v 30 gives 10.
		return new Float((v - mOrigin.x)/mDelta).intValue();
	}

	/**
	 * Convert y-component of a vector from relative coordinate system
	 * back to absolute.
	 * <br>
	 * The origin ordinate <code>mOrigin.y</code> is subtracted first,
	 * then the value is divided by the magnification.
	 *
	 * @param v Relative y-coordinate.
	 * @return Absolute y-value.
	 */
	public int _dy(int v) {
		return new Float((v - mOrigin.y)/mDelta).intValue();
	}

	/**
	 * Converts a polygon array from absolute to relative coordinate 
	 * system. 
	 *
	 * @param p Polygon ,containing absolute measures. 
	 * @return Relative polygon.
	 */
	public Polygon updatePolygonCoords(Polygon p) {
		// A new polygon is built, so the caller's absolute polygon is left unchanged.
		Polygon m = new Polygon();
		// The arrays are sized to npoints, not to the length of the source arrays, which can be
		// longer.
		m.npoints = p.npoints;
		m.xpoints = new int[m.npoints];
		m.ypoints = new int[m.npoints];
		for(int i=0; i<m.npoints; i++) {
			// Example: origin (10,10), shift (100,50), mDelta 2: vertex (105,60) becomes (10+10,
			// 10+20) = (20,30).
			m.xpoints[i] = mOrigin.x + d(p.xpoints[i] - mShift.x);
			m.ypoints[i] = mOrigin.y + d(p.ypoints[i] - mShift.y);
		}
		return m;

	}

	/**
	 * Converts a point <code>Point</code> from absolute to relative 
	 * coordinate system. 
	 *
	 * @param pt Point, containing absolute measures. 
	 * @return Relative point, of type <code>Point</code>.
	 */
	public Point updatePointCoords(Point pt) {
		Point m = new Point();
		m.x = mOrigin.x + d(pt.x - mShift.x);
		m.y = mOrigin.y + d(pt.y - mShift.y);
		return m;

	}

	/**
	 * Converts a point <code>Vector2D</code> from absolute to 
	 * relative coordinate system. 
	 *
	 * @param v Vector, containing absolute measures. 
	 * @return Relative point, of type <code>Vector2D</code>.
	 */
	public Vector2D updatePointCoords(Vector2D v) {
		Vector2D m = new Vector2D();
		// Calls whichever d overload matches the type of Vector2D's fields.
		m.x = mOrigin.x + d(v.x - mShift.x);
		m.y = mOrigin.y + d(v.y - mShift.y);
		return m;

	}

	/**
	 * Converts a rectangle <code>Rectangle</code> from absolute 
	 * to relative coordinate system. 
	 *
	 * @param r Rectangle <code>r</code>, containing absolute measures. 
	 * @return Relative rectangle, of type <code>Rectangle</code>.
	 */
	public Rectangle updateRectangleCoords(Rectangle r) {
		Rectangle m = new Rectangle();
		// Position is shifted, scaled and offset, but width and height are only scaled, since a
		// size does not depend on the origin.
		m.x = mOrigin.x + d(r.x - mShift.x);
		m.y = mOrigin.y + d(r.y - mShift.y);
		m.width = d(r.width);
		m.height = d(r.height);
		return m;

	}

	/**
	 * Returns current relative "height". 
 	 * If this height is smaller than "width", height will be 
	 * equivalent to its max accepted value.
	 *
	 * @return Relative height, expressed inside of rectangular
	 * area. 
	 */
	public int getHeight() {
		return mHeight;
	}


	/**
	 * Returns current relative "width". 
 	 * If this width is smaller than "height", width will be 
	 * equivalent to its max accepted value.
	 *
	 * @return Relative width, expressed inside of rectangular
	 * area. 
	 */
	public int getWidth() {
		return mWidth;
	}

	/**
	 * Sets relative position of origin of relative coord system
	 * inside of this coord system. 
	 */

	public void setOrigin(Point p) {
		// Stores the passed Point itself, so later changes to that object move the origin for all
		// conversions; getOrigin returns the same live object.
		mOrigin = p;
	}
	/**
	 * Returns relative coordinates of origin of relative coord
	 * system inside of it return value type is javas.awt.Point.
	 */

	public Point getOrigin() {
		return mOrigin;
	}

	/**
	 * Assign size of drawing area. 
	 */

	public void setSideSize(int size) {
		// Takes effect only at the next updateRelativeCoords, and listeners are not notified here.
		mSideSize = size;
	}

	/**
	 * Returns size of relative 2D-coord area sied. 
	 */

	public int getSideSize() {
		return mSideSize;
	}

	/**
	 * Sets relative position of "shift vector" which defines where 
	 * currently processed object was positioned. 
	 * <br>
	 * <code>mShift</code> field is used as the second "origin" for
	 * all conversions.
	 */

	public void setShift(Point p) {
		mShift = p;
	}

	/**
	 * Returns shift of type javas.awt.Point
	 */

	public Point getShift() {
		return mShift;
	}

	/**
	 * If <code>mHeight</code> is greater than <code>mWidth</code>,
	 * the side size is set to the given width directly.
	 * <br>
	 * Otherwise it is scaled by the ratio of height to width.
	 */

	public void scaleToWidth(int pWidth) {
		// A taller-than-wide area has width as its shorter side, so the requested width becomes
		// the side size. Otherwise it is pWidth times height over width: mWidth 400, mHeight 200
		// and pWidth 300 give 150.
		if (mHeight > mWidth) {
			mSideSize = pWidth;
		} else {
			double r = (double)(mHeight)/(double)(mWidth);
			mSideSize = new Float(r*pWidth).intValue();
		}
	}

	/**
	 * If <code>mWidth</code> is greater than <code>mHeight</code>,
	 * the side size is set to the given height directly.
	 * <br>
	 * Otherwise it is scaled by the ratio of width to height.
	 */

	public void scaleToHeight(int pHeight) {
		// Mirror of scaleToWidth: in a 200x400 area, pHeight 300 gives 300*200/400 = 150.
		if (mWidth > mHeight) {
			mSideSize = pHeight;
		} else {
			double r = (double)(mWidth)/(double)(mHeight);
			mSideSize = new Float(r*pHeight).intValue();
		}
	}

	
}
