/*
 * Builds an in-memory tree of Field objects for one field record from the database server, and
 * keeps the last tree built as the current field of a lazily created singleton.
 * createFieldStructure reads the boundary and exclusion zone polygons from raw bytes and calls
 * itself for each subfield record. getField runs it from the top and stores the result.
 */
package auc.simulator;

import auc.database.server.DBConnectException;
import auc.database.server.DBReadException;
import auc.database.server.DBServer;
import auc.database.server.FileOpenException;
import auc.database.server.FileReadException;
import auc.database.server.RecordDescription;
import auc.field.ExclusionZone;
import auc.field.Field;
import auc.field.JPDPolygon;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
  This class manages the logical structure of the Fields and all its subfields.
  It assembles the skeleton of the whole fields setup (without any drawing
  elements).
**/

public class FieldManager
{

	/**
	  This should always reflect what the user invokes as the current field.
	**/
	protected   Field mCurrentField	= null;

	/**
	  Singleton reference.
	**/
	protected static FieldManager mManager = null;

	/**
	  The FieldManager is a singleton.
	**/
	protected FieldManager()
	{ }

	/**
	  Return a FieldManager reference.
	**/
	public static FieldManager getInstance()
	{
	   if(mManager == null)
	   {
	     mManager = new FieldManager();
	   }
	   return mManager;
	}

     /**
        This method builds the complete nested Field structure for a given field record,
   reading its boundary polygon, its exclusion zones and, recursively, its subfields
   from the server.
     */
   protected  Field createFieldStructure(DBServer inServer, RecordDescription inFB)
	  throws DBConnectException, DBReadException, FileOpenException, FileReadException
   {
    Field f = new Field();

    f.setName(inFB.name);
    f.setObjectID(inFB.ID);

    JPDPolygon poly = new JPDPolygon();
    // The server returns the polygon as bytes, which are read as text through a reader using the
    // platform default charset.
    byte[] bytes = inServer.getFieldData(inFB.ID);
    poly.readPolygonFromStream
    ( new InputStreamReader(new ByteArrayInputStream(bytes)) );

    f.setBoundaryReference1(poly);

    RecordDescription[] rArray = inServer.getExclusionZones(inFB.ID);
    Vector exclusions = new Vector();
    for(int i = 0; i < rArray.length; i++)
    {
      JPDPolygon p = new JPDPolygon();
      bytes = inServer.getExclusionZoneData(rArray[i].ID);
      p.readPolygonFromStream
      ( new InputStreamReader(new ByteArrayInputStream(bytes)) );

      ExclusionZone e = new ExclusionZone();
      e.setObjectID(rArray[i].ID);
      e.setName(rArray[i].name);
      e.setPolygon(p);
      exclusions.add(e);
    }

    // Exclusion zones and subfields are set only when at least one exists, so a field without them
    // keeps Field's own default, which paintField tests for null.
    if(rArray.length != 0)
    {
      f.setExclusionZones(exclusions);
    }

	RecordDescription[] subArray = inServer.getSubFields(inFB.ID);
    Vector vSubs = new Vector();
    for(int i = 0; i < subArray.length; i++)
    {
       // Each subfield is built fully, with its own zones and subfields, before the next one; the
       // depth follows the nesting stored on the server.
       vSubs.add( createFieldStructure(inServer, subArray[i]));
    }
    if(subArray.length != 0)
    {
      f.setSubFields(vSubs);
    }

    return f;
   }

    public void loadField(DBServer inServer, RecordDescription inFB)
	  throws DBConnectException, DBReadException, FileOpenException, FileReadException
    {
           // The assignment happens only after the whole tree is built, so a read failure anywhere
           // leaves the previous current field in place.
           mCurrentField = createFieldStructure(inServer, inFB);
    }

    public Field getCurrentField()
    {
      return mCurrentField;
    }
}
