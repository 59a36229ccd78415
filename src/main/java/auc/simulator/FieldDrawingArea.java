/*
 * Holds one SimField and paints fields into a rectangular area, converting field polygons to
 * screen coordinates through its CoordManager. setBounds must run before any painting or sizing,
 * because paint, the clip and getSize all read mBounds. paintField walks a Field tree recursively
 * under a clip that keeps fills inside the border line that paint draws. Zoom and Flatten change
 * the manager's scale and then have it recompute for this area, and field name changes are pushed
 * to the shared StatusBar.
 */
package auc.simulator;

import auc.field.ExclusionZone;
import auc.field.Field;
import auc.field.JPDPolygon;
import auc.simulator.relatcoord.CoordManageable;
import auc.simulator.relatcoord.CoordManager;
import auc.simulator.simitems.SimField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

/**
  This class is the container for the simField field. It does the paint.
*/

public class FieldDrawingArea implements CoordManageable
{
  private SimField mSimField = null;
  private Rectangle mBounds =  null;
  private CoordManager mC = null;

  public FieldDrawingArea()
  {
	mC = new CoordManager();
  // The shared status bar listens to this area's coordinate manager from the start.
  mC.addCoordManagerListener(StatusBar.getStatusBar());
  }

  //  SETTERS AND GETTERS.
  public void setSimField(SimField newSimField)
  {
    mSimField = newSimField;
    // Both branches keep the status bar's field name in step; a null field shows as none.
    if(mSimField != null)
    {
       StatusBar.getStatusBar().fieldChanged(mSimField.getName());
    }
    else
    {
       StatusBar.getStatusBar().fieldChanged("none");
    }
  }

  public SimField getSimField()
  {
    return mSimField;
  }

  public void setBounds(Rectangle newBounds)
  {
	mBounds = newBounds;
	// The origin sits one pixel inside the bounds, matching the drawing rectangle and the clip, so
	// drawing starts past the border line.
	mC.setOrigin(new Point (mBounds.x + 1, mBounds.y + 1));
	mC.updateRelativeCoords(this);
  }

  public Rectangle getBounds()
  {
    return mBounds;
  }

  public Rectangle getDrawingRectangle()
  {
	// Example: bounds (10, 20, 300, 200) give (11, 21, 299, 199), the area inside the one-pixel
	// border.
	return new Rectangle(mBounds.x + 1, mBounds.y + 1,
		                mBounds.width - 1, mBounds.height - 1);
  }

  public void setCoordManager(CoordManager aC)
  {
	mC = aC;
  }

  public CoordManager getCoordManager()
  {
    return mC;
  }

   /**
     Paints the border of the drawing area.
   */
   public void paint(Graphics inG)
   {
     Graphics2D g = (Graphics2D) inG;

     g.setPaint(Color.green);
     g.draw(mBounds);

     g.setPaint(Color.black);
   }


  public  void paintField(Field inField, Graphics inG)
  {
      Graphics2D g = (Graphics2D) inG;
      // The clip is set first so every fill in this field and its nested calls stays inside the
      // border; each call clears it to null at its end, so it is set again after the subfields.
      setFieldDrawingClip(inG);

      //boundaryReference1
      JPDPolygon p = inField.getBoundaryReference1();
      if(p != null)
      {
        // The three references are painted lightest (230) to darkest (180), so later ones cover
        // earlier ones where they overlap; only the first gets the red name label, placed at the
        // centroid of its converted polygon.
        paintBoundary(inG, p, new Color(230,230, 230));

        Point center = JPDPolygon.calculateCentroidLocation
                   (mC.updatePolygonCoords(p.getPolygon()));
        g.setPaint(Color.red);
        g.drawString(inField.getName(), center.x, center.y);
      }

      //boundaryReference2
      p = inField.getBoundaryReference2();
    if(p != null)
    {
      paintBoundary(inG, p, new Color(210, 210, 210));
    }
    //boundaryReference3
    p = inField.getBoundaryReference3();
    if(p != null)
    {
      paintBoundary(inG, p, new Color(180, 180, 180));
    }

    // Subfields recurse through this method and are painted after the parent's boundaries, so they
    // appear over them; exclusion zones come last.
    if(inField.getSubFields() != null)
       {
         Vector subs = inField.getSubFields();
         for(int i = 0; i < subs.size(); i++)
         {
           Field f = (Field)subs.elementAt(i);
           paintField(f, inG);
         }
         setFieldDrawingClip(inG);
       }
    if(inField.getExclusionZones() != null)
       {
         Vector exclusions = inField.getExclusionZones();
         for(int i = 0; i < exclusions.size(); i++)
         {
            ExclusionZone e = (ExclusionZone)exclusions.elementAt(i);
            paintExclusionZone(e, inG);
         }
       }

     inG.setClip(null);
   }

   public  void setFieldDrawingClip(Graphics inG)
   {
	  inG.setClip(new Rectangle(mBounds.x+1, mBounds.y+1,
		                        mBounds.width-1, mBounds.height-1));
   }

   private  void paintExclusionZone(ExclusionZone inE, Graphics inG)
   {
     JPDPolygon p = inE.getPolygon();
     if(p != null)
     {
       paintBoundary(inG, p, Color.red);
     }
   }

   /** Shifts the polygon right by 2 and down into the lower four fifths of the area, then scales it. **/
     public Polygon  updateDrawFieldPolygonCoords(Polygon po)
     {
       Polygon upd = new Polygon();
       upd.npoints = po.npoints;
       upd.xpoints = new int[upd.npoints];
       upd.ypoints = new int[upd.npoints];
       for(int i = 0; i < upd.npoints; i++)
       {
         upd.xpoints[i] = mC.d(2 + po.xpoints[i]);
		   // Integer division comes before the multiply: a height of 100 gives 98/5*4 = 76, so
		   // each y is offset by 100 - 76 = 24 before conversion.
		   int yPartial = (mC.getHeight() - 2)/5*4;
         upd.ypoints[i] = mC.d(mC.getHeight() - yPartial + po.ypoints[i]);
       }

       return upd;
     }

     public Rectangle updateDrawFieldRectangleCoords(Rectangle r)
     {
       Rectangle u = new Rectangle();

		int yPartial = (mC.getHeight() - 2)/5*4;
	   u.x = mC.d(2 + r.x);
	   u.y = mC.d(mC.getHeight() -yPartial + r.y);
	   u.width = mC.d(r.width);
	   u.height = mC.d(r.height);

       return u;
     }

   /**
     The graphics object must have the drawing clip already set to
	the drawing area.
   */
   private  void paintBoundary(Graphics inG, JPDPolygon p, Color c)
   {
 	   Graphics2D g = (Graphics2D) inG;
 	   g.setPaint(c);
	   // The polygon is converted twice, once for the fill and once for the black outline drawn
	   // over it.
	   g.fill(mC.updatePolygonCoords(p.getPolygon()));

	   g.setPaint(Color.black);
	   g.draw( mC.updatePolygonCoords(p.getPolygon()));
   }

   /** Size of the area without its border. **/
   public Dimension getSize()
   {
 	return new Dimension(mBounds.width - mC.d(1),
			 mBounds.height - mC.d(1));
   }


   public void ZoomIn()
   {
 	// Each step changes the manager's side size by 5 and then recomputes coordinates for this
 	// area; ZoomOut adds the same 5.
 	mC.setSideSize(mC.getSideSize() - 5);
  	mC.updateRelativeCoords(this);
   }

   public void ZoomOut()
   {
	mC.setSideSize(mC.getSideSize() + 5);
	mC.updateRelativeCoords(this);
   }

   public void Flatten()
   {
	Field f = mSimField.getDisplayedField();
	Rectangle r = f.getBounds();

	// Compares aspect ratios to pick the limiting side: a 200x100 field (2.0) in a 300x300 area
	// (1.0) is relatively wider, so it scales to width 200.
	if( ((double)r.width/r.height) > ((double) mC.getWidth()/mC.getHeight()))
	{
		mC.scaleToWidth(r.width);
	}
	else
	{
   		mC.scaleToHeight(r.height);
	}

	mC.updateRelativeCoords(this);
   }

   public void displaySelected()
   {
   	mSimField.displaySelected();
   }

   public void up()
   {
    	mSimField.up();
   }
}
