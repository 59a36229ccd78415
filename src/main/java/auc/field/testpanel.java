/*
 * Displays a sample Job in an AWT panel, magnifying every coordinate three times. paint draws the
 * field outline and its sub-fields recursively in magenta, exclusion zones in red, crop grid
 * points in green and observation points in black. A left click finds the innermost field
 * under the pointer, its pixels divided by three, and stores it in selected, and the repaint that
 * follows outlines that field in blue. showGrid and hideGrid repaint only when the flag actually
 * changes.
 */
package auc.field;

import auc.algo.BruteForce;
import auc.algo.RouteAlgorithm;
import auc.geom.Polygon2D;
import auc.geom.Vector2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;

public class testpanel extends Panel implements MouseListener
{
	protected Job job;
	protected RouteAlgorithm alg;
	protected Route route;
	protected boolean gridOn;
	protected double scale;

	public testpanel()
	{
		super();
		job = Job.createSample();
		alg = new BruteForce();
		route = null;
		scale = 1;
		gridOn = false;
		
		addMouseListener(this);
	}
	
	public void showGrid()
	{
		if (!gridOn)
		{
			gridOn = true;
			repaint();
		}
	}
	
	public void hideGrid()
	{
		if (gridOn)
		{
			gridOn = false;
			repaint();
		}
	}
	
	/** Helper method to paint a 2d Polygon, magnified three times
	 * @param g
	 * @param p
	 */
	protected void paintPolygon2D(Graphics g, Polygon2D p)
	{
		//Count up the number of points in this polygon
		int[] xpoints = new int[p.getVerticesCount()];
		int[] ypoints = new int[p.getVerticesCount()];
		int counter = 0;
		Iterator j = p.getVertexIterator();
		Vector2D current_pt;
		while(j.hasNext())
		{
			current_pt = (Vector2D)j.next();
			// Each vertex coordinate is multiplied by 3 and then truncated, so (10.5, 4.2) is
			// drawn at (31, 12).
			xpoints[counter] = (int)(current_pt.x * 3);
			ypoints[counter] = (int)(current_pt.y * 3);
			counter++;
		}
		
		g.drawPolygon(xpoints, ypoints,counter);
	}
	
	protected void paintField(Graphics g, Field f)
	{
		//get the outside of the field
		Polygon2D field = f.getBoundaryReference1().getPolygon();
		g.setColor(Color.magenta);
		paintPolygon2D(g, field);
		
		//get all of the sub fields
		Iterator sfields = f.getSubFields().iterator();
		while(sfields.hasNext())
		{
			Field subfield = (Field)sfields.next();
			
			// The recursion draws every nested sub-field in magenta before the exclusion zones.
			paintField(g, subfield);
		}
		
		//Draw the exclusion zones
		g.setColor(Color.red);
		// Zones are read from the job's field rather than from f, so each recursive call draws the
		// same set.
		Iterator exZones = job.getField().getExclusionZones().iterator();
		while(exZones.hasNext())
		{
			//get the exclusion zone
			Polygon2D zone = ((ExclusionZone)exZones.next()).getPolygon().getPolygon();
			paintPolygon2D(g, zone);
		}	
		// The selected field's boundary is drawn here in blue, after the exclusion zones.
		if(selected != null)
		{
			g.setColor(Color.blue);
			paintPolygon2D(g, (selected).getBoundaryReference1().getPolygon());
		}
	}
	
	protected void paintJob(Graphics g, Job j)
	{
		Field field = j.getField(); 
		Grid observations = j.getObservations();
		Grid crop = j.getCrop();
		

		//draw the field container
		if (field != null)
			paintField(g, field);
		
		//Find the intersection points
		if (crop != null)
		{
			g.setColor(Color.green);
			//paint the migs
			Vector2D [][] grid_cells = crop.getArray();
			// Each grid point becomes a circle of radius r centred on its scaled position. The
			// coordinate is truncated before scaling, so x = 10.7 gives a 4-pixel box starting at
			// 28.
			int r = 2;
			for(int row = 0; row < grid_cells.length; row++)
			{
				for(int col = 0; col < grid_cells[row].length; col++)
				{
					if (grid_cells[row][col] != null)
						g.drawOval((int)grid_cells[row][col].x * 3 - r, (int)grid_cells[row][col].y * 3 - r, 2*r, 2*r);
				}
			}
		}
		if (observations != null)
		{
			g.setColor(Color.black);
			Vector2D [][] grid_cells = observations.getArray();
			int r = 2;
			for(int row = 0; row < grid_cells.length; row++)
			{
				for(int col = 0; col < grid_cells[row].length; col++)
				{
					if (grid_cells[row][col] != null)
					{
						g.drawOval((int)grid_cells[row][col].x * 3 - r, (int)grid_cells[row][col].y * 3 - r, 2*r, 2*r);
					}
				}
			}
		}
	}
	
	
	/**
	 * The field chosen by the last left click, or null when the click fell outside the job's
	 * field.
	 */
	private Field selected = null;
	/* (non-Javadoc)
	 * @see java.awt.Component#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g)
	{
		if(job != null)
			paintJob(g, job);
	}
	
	/** Checks to see if a point is in a subfield of a field
	 * 
	 * @param base
	 * @param x
	 * @param y
	 * @return the field that matches the criteria
	 */
	public Field findSubField(Field base, int x, int y)
	{
		//base case: is the point not in this base?
		if(!base.getBoundaryReference1().getPolygon().contains(x,y))
			return null;
		else
		{
			//check the children
			Iterator i = base.getSubFields().iterator();
			// Searches depth first and returns the first child, in iteration order, whose subtree
			// contains the point, so the deepest matching field wins. It returns null only when
			// the point lies outside base itself.
			Field current;
			while(i.hasNext())
			{
				current = (Field)i.next();
				Field selectedSubField = findSubField(current, x, y);
				if(selectedSubField != null)
					return selectedSubField;
			}
		}
		
		//if we have not been in one of the children, then return ourself
		return base;
	}
	
	public void mouseClicked(MouseEvent e)
	{
		int mods = e.getModifiers();
		// The left button re-selects using the raw pixel coordinates. The middle button only
		// repaints, and the event is consumed either way.
		if ((mods & InputEvent.BUTTON1_MASK) != 0)
		{
			// the panel shows the field magnified three times
			selected = findSubField(job.getField(), e.getX() / 3, e.getY() / 3);

			//Repaint the screen so properly selected field is highlighted
			repaint();
		}
	    if ((mods & InputEvent.BUTTON2_MASK) != 0) 
	    {
	      repaint();
	    } 
	    e.consume();
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}
	public void mousePressed(MouseEvent e)
	{
	}
	public void mouseReleased(MouseEvent e)
	{
	}
	
}
