/*
 * Non-draggable item drawn as a light green rounded box with its name, its bounds converted
 * through the provider's CoordManager; the base class adds the red outline when it is selected.
 */
package auc.simulator.simitems;

import auc.simulator.SimColors;
import auc.simulator.relatcoord.CoordManageable;
import auc.simulator.relatcoord.CoordManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class SimManager extends SimItemAdapter {

	public SimManager(CoordManageable coordManager, 
		String name, 
		Rectangle bounds) {
		super(coordManager, name, bounds);
		// Set after the base constructor, which initialises the flag to true.
		mDraggable = false;
	}

	public void paint(Graphics graphics) {
		Graphics2D g2d = (Graphics2D)graphics;
		CoordManager cm = getCoordManager();
		
		Rectangle bounds = mBounds.getBounds();
		Rectangle rect = cm.updateRectangleCoords(new Rectangle(bounds.x, bounds.y,
			bounds.width, bounds.height)); 
		g2d.setPaint(SimColors.light_green);
		g2d.fillRoundRect(rect.x, rect.y, rect.width, rect.height,4,4);
		g2d.setPaint(Color.black);
		// The label uses d alone, 2 pixels right of the scaled x+2 point.
		g2d.drawString(getName(), cm.d(bounds.x + 2) + 2, cm.d(bounds.y + 6));
		if (isSelected())
			paintSelection(graphics);
	}

}
