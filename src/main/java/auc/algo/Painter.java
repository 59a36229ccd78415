/*
 * Opens a 400 by 300 window that draws route.R as one red polyline and ends the program when the
 * window is closed.
 */
package auc.algo;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class Painter extends Frame implements WindowListener
{
	Rout route=null;
	
	public Painter(Rout route)
	{
		super();
		this.route = route;
		setBounds(10,10,400,300);
		setTitle("GridPlanner route");
		show();	
		addWindowListener(this);
	}
	
	public void paint(Graphics g)
	{
		int len = route.R.length;
		int[] x = new int[len];
		int[] y = new int[len];
		
		for (int i=0; i<len; i++)
		{
			// A point's i value gives x as i*10+10 and its j value gives y as j*10+100, so (2,3)
			// lands at pixel (30,130).
			x[i] = route.R[i].i*10+10;
			y[i] = route.R[i].j*10+100;
		}
		
		g.setColor(Color.red);
		g.drawPolyline(x,y,len);
	}
	
	public void windowActivated(WindowEvent e)
	{
		
	}
	
	public void windowClosed(WindowEvent e)
	{
		
	}
	
	/**
	 * Closing the window exits the whole JVM.
	 */
	public void windowClosing(WindowEvent e)
	{
		System.exit(0);
	}
	
	public void windowDeactivated(WindowEvent e)
	{
		
	}
	
	public void windowDeiconified(WindowEvent e)
	{
		
	}
	
	public void windowIconified(WindowEvent e)
	{
		
	}
	
	public void windowOpened(WindowEvent e)
	{
		
	}
}
