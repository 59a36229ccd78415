/*
 * Callback that CoordManager invokes at the end of each updateRelativeCoords.
 */
package auc.simulator.relatcoord;

public interface CoordManagerListener {
		/**
		 * Called after the coordinate manager's parameters were
		 * recalculated, so that the listener can use the updated
		 * coordinate manager.
		 */
	public void coordUpdateOccured(CoordManager cm);
}
