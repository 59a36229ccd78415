/*
 * Draws a thin vertical etched divider for the toolbar, as tall as a toolbar button and a third as
 * wide.
 */
package auc.simulator;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class ToolbarSeparator extends JPanel
{
    private final static int WIDTH_DIV = 3;
    private final static int VERT_D = 0;

    public ToolbarSeparator()
    {
        // With a 32x32 button this gives 10x32, because the width is cast to int before the
        // division by 3.
        setPreferredSize(new Dimension(
            (int) ToolbarButton.BUTTON_SIZE.getWidth() / WIDTH_DIV,
            (int) ToolbarButton.BUTTON_SIZE.getHeight()));
    }

    public void paint(Graphics g)
    {
        int mx = getWidth() / 2;
        g.setColor(ToolbarButton.DARK);
        // A dark line at the centre and a light one a pixel to its right form a groove; with
        // VERT_D at 0 it spans the full height.
        g.drawLine(mx, VERT_D, mx, getHeight() - VERT_D);
        g.setColor(ToolbarButton.LIGHT);
        g.drawLine(mx + 1, VERT_D, mx + 1, getHeight() - VERT_D);
    }
}
