/*
 * Base implementation of SimItem that stores bounds, name, selection, drag flag and action,
 * leaving only paint to subclasses. The CoordManager is fetched from the CoordManageable on every
 * call rather than kept, so conversions follow whatever manager the provider currently returns.
 * Selection is drawn as a dashed red rounded rectangle slightly larger than the converted bounds.
 */
package auc.simulator.simitems;

import auc.simulator.relatcoord.CoordManageable;
import auc.simulator.relatcoord.CoordManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;

import javax.swing.Action;

public abstract class SimItemAdapter implements SimItem {
	protected Shape mBounds;
	protected CoordManageable mCoordProvider;
	protected String mName;
	private boolean mSelected = false;
	/**
	 * Pixel click point from setSelected(boolean, Point); it stays null until that method is
	 * called.
	 */
	protected Point mSelectionPoint;
	protected boolean mDraggable = true;
	protected Action mAction = null;
	
	
	public SimItemAdapter(CoordManageable coordManager, 
		String name,
		Shape bounds) {
		mCoordProvider = coordManager;
		mName = name;
		mBounds = bounds;
	}

	public Shape getBounds() {
		return mBounds;
	}

	public void setBounds(Shape bounds) {
		mBounds = bounds;
	}
	
	public String getName() {
		return mName;
	}
	
	public void setName(String name) {
		mName = name;	
	}

	public CoordManager getCoordManager() {
		return mCoordProvider.getCoordManager();	
	}
	
	public boolean isSelected() {
		return mSelected;
	}
	
	public void setSelected(boolean selected) {
		mSelected = selected;
	}
	
	public void setSelected(boolean selected, Point point) {
		// The flag and point are stored before selectSubItem runs, so an override can read the
		// point and clear the flag again, as SimField does.
		setSelected(selected);
		mSelectionPoint = point;
		selectSubItem();
	}
	
	public abstract void paint(java.awt.Graphics graph);
	
	public void paintSelection(Graphics graphics) {
		Graphics2D g2d = (Graphics2D)graphics;
		g2d.setPaint(Color.red);
		// The stroke is restored afterwards, but the red paint stays set on the graphics.
		Stroke oldStroke = g2d.getStroke();
		g2d.setStroke(createSelectionPaintingStroke());
		Rectangle selectionBounds = getSelectionBounds();
		g2d.drawRoundRect(selectionBounds.x, selectionBounds.y,
			selectionBounds.width, selectionBounds.height, 2, 2);
			g2d.setStroke(oldStroke);
	}
	
	/*
	 * Selection border dimensions should differ from bounds to 
	 * make selection border be seen outside of drawn object
	*/
	protected java.awt.Rectangle getSelectionBounds() {
		// Example: bounds converted to (20,30,40,10) become (17,27,47,16), a margin of 3 pixels on
		// the top, left and bottom and 4 on the right.
		Rectangle absRect = mBounds.getBounds();
		Rectangle bounds = getCoordManager().updateRectangleCoords(absRect);
		bounds.x -= 3;
		bounds.y -= 3;
		bounds.width += 7;
		bounds.height += 6;
		return bounds;
	}
	
	/**
	 * Returns pixel coordinates of the center of this object's selection bounds
	 * */
	protected Point getCenterPoint() {
		// Uses integer halving; for the bounds above, the center is (17+23, 27+8) = (40,35).
		Rectangle bounds = getSelectionBounds();
		Point centerPoint = new Point();
		centerPoint.x = bounds.x + (bounds.width)/2;
		centerPoint.y = bounds.y + (bounds.height)/2;
		return centerPoint;
	}
	
	private Stroke createSelectionPaintingStroke() {
		float dashPattern[] = new float[2];
		dashPattern[0] = (float)3.0;
		dashPattern[1] = (float)3.0;
		// A 0.5-pixel line, dashed 3 on and 3 off.
		Stroke selectionStroke = new BasicStroke(
				(float)0.5,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_ROUND,
				(float)0.0,
				dashPattern,
				(float)0.0);
		return selectionStroke;
	}
	
	/**
	 * Implementation must select a subitem containig select click point 
	 * */

	public void selectSubItem() {
	}
	
	public boolean isDraggable() {
		return mDraggable;
	}
	
	public void setDraggable(boolean value) {
		mDraggable = value;
	}
	
	public void performAction() {
		// The action receives a null event, so it must not depend on one.
		if (mAction != null)
			mAction.actionPerformed(null);
	}
	
	public void setAction(Action action) {
		mAction = action;
	}
}
