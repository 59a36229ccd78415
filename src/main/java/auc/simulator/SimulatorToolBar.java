/*
 * Lays out toolbar buttons built from shared Actions, left to right with one-pixel horizontal
 * gaps, and draws a two-tone line under them.
 */
package auc.simulator;

import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Used to add actions we defined in Simulator menu
 */
public class SimulatorToolBar extends JPanel {
    private static final int VGAP = 5;

    public SimulatorToolBar() {
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        layout.setVgap(VGAP);
        layout.setHgap(1);
        setLayout(layout);
    }

    /**
     * Returns the new button so the caller can adjust it further.
     */
    public ToolbarButton addAction(Action a) {
        ToolbarButton btn = new ToolbarButton(a);
        add(btn);
        return btn;
    }

    public void addSeparator() {
        add(new ToolbarSeparator());
    }

    public void paint(Graphics g) {
        // Painting after super.paint puts the line over any child that reaches the bottom. For
        // example, with a height of 30 the dark row is y=28 and the light row is y=29, using
        // ToolbarButton's colours.
        super.paint(g);
        int y = getHeight()-2; // two-tone line along the bottom edge
        g.setColor(ToolbarButton.DARK);
        g.drawLine(0, y, getWidth() - 1, y);
        g.setColor(ToolbarButton.LIGHT);
        g.drawLine(0, y+1, getWidth() - 1, y+1);
    }
}
