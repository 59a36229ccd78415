/*
 * Wraps a RecordDescription so lists and dialogs show its name through toString, while getID lets
 * a chosen entry be matched back to its record.
 */
package auc.simulator.logic;

import auc.database.server.RecordDescription;

/**
 * The class RecordDescriptionWrapper is a wrapper for
 * RecordDescription that shows the record name
 * as its string representation.
 */
public class RecordDescriptionWrapper
{
	/**	a description of a record */
	protected RecordDescription record;
	
	public RecordDescriptionWrapper( RecordDescription record )
	{
		this.record = record;
	}

	/**
	 * Get a String representation of this object.
	 */
	public String toString()
	{
		return record.name;
	}
	
	/**
	 * Get ID of a record.
	 */
	public long getID()
	{
		return record.ID;
	}
}
