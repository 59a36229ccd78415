/*
 * Declares what a display component must supply for coordinate scaling: its current pixel size,
 * read by CoordManager.updateRelativeCoords, and the manager that simulation items fetch when they
 * paint.
 */
package auc.simulator.relatcoord;

import java.awt.Dimension;

/**
 * Objects of this class can produce an instance of 
 * <code>CoordManager</code> and utilize it.
 */
public interface CoordManageable {

	/**
	 * This method returns current display size of implementer instance.
	 * Remember that sizes may vary from displaying mach to displaying
	 * mach, so this method must return current size used by a certain 
	 * object.
	 *
	 * @return Object of <code>java.awt.Dimension</code> describing reqired
	 * size
	 */

	public Dimension getSize();
	public CoordManager getCoordManager();
}
