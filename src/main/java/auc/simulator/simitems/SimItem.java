/*
 * Contract for items in the simulator view: bounds in absolute units, a name, selection with an
 * optional pixel click point, painting, a drag flag and a Swing Action run by performAction.
 */
package auc.simulator.simitems;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Shape;

import javax.swing.Action;

public interface SimItem {	
	public Shape getBounds();
	public void setBounds(Shape bounds);
	public String getName();
	public void setName(String name);
	public boolean isSelected();
	public void setSelected(boolean selected);
	public void setSelected(boolean selected, Point point);
	public void paint(Graphics graph);
	public void paintSelection(Graphics graphics);
	public void selectSubItem();
	public boolean isDraggable();
	public void setDraggable(boolean value);
	public void performAction();
	public void setAction(Action action);
}
