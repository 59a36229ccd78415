/*
 * Draws a sky-blue rounded body with four black wheel marks and the item's name, optionally
 * rotated about its center, and holds a Route for callers. The transform is saved first and
 * restored last so the rotation does not carry over to other items.
 */
package auc.simulator.simitems;

import auc.field.Route;
import auc.simulator.SimColors;
import auc.simulator.relatcoord.CoordManageable;
import auc.simulator.relatcoord.CoordManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

public class SimPlatform extends SimItemAdapter {
	/**
	 * Angle in radians, as Graphics2D.rotate takes it; zero skips the rotation.
	 */
	protected double mRotationAngle = 0.0;
	private Route mRoute;

	public SimPlatform(CoordManageable coordManager, 
		String name, 
		Rectangle bounds) {
		super(coordManager, name, bounds);
	}

	public void paint(Graphics graphics) {
		Graphics2D g2d = (Graphics2D)graphics;
		CoordManager cm = getCoordManager();
		AffineTransform oldTransform = g2d.getTransform();
		
		// The pivot comes from the selection bounds in pixels, whose uneven margins put it about
		// half a pixel right of the body's center.
		Point centerPoint = getCenterPoint();
		if (mRotationAngle != 0)
			g2d.rotate(mRotationAngle, centerPoint.x, centerPoint.y);
		
		
		Rectangle bounds = mBounds.getBounds();
		// The body is inset one unit on each side and widened by one pixel when filled.
		Rectangle rect = cm.updateRectangleCoords(new Rectangle(bounds.x + 1, bounds.y,
			bounds.width - 2, bounds.height)); 
		g2d.setPaint(SimColors.sky_blue);
		g2d.fillRoundRect(rect.x, rect.y, rect.width + 1, rect.height,4,4);
		
		drawWheels(graphics);
		
		
		g2d.setPaint(Color.black);
		g2d.drawString(getName(), cm.d(bounds.x + 2) + 2, cm.d(bounds.y + 6));
		
		if (isSelected())
			paintSelection(graphics);
			
		g2d.setTransform(oldTransform);
		
	}

	/**
	 * Draws four 1-by-2-unit marks at the left and right edges, 1 unit below the top and 4 above
	 * the bottom. They are drawn over the body under the current rotation, so they turn with it.
	 */
	private void drawWheels(Graphics graphics) {
		Graphics2D g2d = (Graphics2D)graphics;
		CoordManager cm = getCoordManager();
		g2d.setPaint(Color.black);
		Rectangle bounds = mBounds.getBounds();
		g2d.fill(cm.updateRectangleCoords(
			new Rectangle(bounds.x, bounds.y + 1, 1, 2)));
		g2d.fill(cm.updateRectangleCoords(
			new Rectangle(bounds.x + bounds.width - 1, bounds.y + 1, 1, 2)));
		g2d.fill(cm.updateRectangleCoords(
			new Rectangle(bounds.x, bounds.y + bounds.height - 4, 1, 2)));
		g2d.fill(cm.updateRectangleCoords(
			new Rectangle(bounds.x + bounds.width - 1, 
			bounds.y + bounds.height - 4, 1, 2)));
	}
	
	public void setRoute(Route route) {
		mRoute = route;
	}
	
	public Route getRoute() {
		return mRoute;
	}
}
