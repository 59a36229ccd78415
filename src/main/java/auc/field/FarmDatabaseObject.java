/*
 * Common base of the objects read from the farm database: a name and the record's object ID.
 */
package auc.field;

public class FarmDatabaseObject
{
	private String name;
	private long objectID;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setObjectID(long objectID)
	{
		this.objectID = objectID;
	}
}
