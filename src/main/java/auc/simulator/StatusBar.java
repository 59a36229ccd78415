/*
 * Shows one row of four bordered sections: a status message, the current field, the drawing-area
 * size and the cursor position. A shared instance is created when the class loads and getStatusBar
 * returns it. As a CoordManagerListener it rewrites the size section on every coordinate update.
 * Other code pushes text in through the setters.
 */
package auc.simulator;

import auc.simulator.relatcoord.CoordManager;
import auc.simulator.relatcoord.CoordManagerListener;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Used to display application state (position,coordinate size, error critical information)
 */
public class StatusBar extends JPanel implements CoordManagerListener {
    private static StatusBar mInstance = new StatusBar();

    /**
     * Labels start as a single space so they have a line of text's height before any real text is
     * set.
     */
    private JLabel mStatusLabel = new JLabel(" ");
    private JLabel mFieldLabel = new JLabel("Field: none");
    private JLabel mCursorPositionLabel = new JLabel(" ");
    private JLabel mDrawAreaSizeLabel = new JLabel(" ");

    public StatusBar() {
        super();

        // Set the boxed layout
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        initComponents();
    }

    private void initComponents() {
        // Status label
        mStatusLabel.setBorder(new CompoundBorder(new EtchedBorder(),
                new EmptyBorder(2, 5, 2, 0)));
        // Pins each boxed label to a fixed width (500, 140 and 110) so BoxLayout neither grows nor
        // shrinks it.
        ensureWidth(mStatusLabel,500);

        // Field label
        mFieldLabel.setBorder(new CompoundBorder(new EtchedBorder(),
                new EmptyBorder(2, 5, 2, 0)));
        mFieldLabel.setHorizontalAlignment(JLabel.LEFT);
        ensureWidth(mFieldLabel,140);

        // Size of drawing area
        mDrawAreaSizeLabel.setBorder(new                            CompoundBorder(new EtchedBorder(),
                new EmptyBorder(2, 5, 2, 0)));
        ensureWidth(mDrawAreaSizeLabel,110);
        mCursorPositionLabel.setBorder(new EmptyBorder(2, 5, 2, 0));

        // Cursor position
        JPanel pan = new JPanel();
        FlowLayout fl = (FlowLayout)pan.getLayout();
        fl.setAlignment(FlowLayout.LEFT);
        fl.setVgap(0);
        fl.setHgap(2);
        pan.add(mCursorPositionLabel);
        pan.setBorder(new EtchedBorder());

        this.add(mStatusLabel);
        this.add(mFieldLabel);
        this.add(mDrawAreaSizeLabel);
        this.add(pan);
    }

    protected void ensureWidth(JComponent c, int w) {
        // Keeps the preferred height but forces one width into the preferred, minimum and maximum
        // sizes; for example, a label 18 high gets 140x18 for all three.
        Dimension d = c.getPreferredSize();
        d = new Dimension(w, d.height);
        c.setPreferredSize(d);
        c.setMaximumSize(d);
        c.setMinimumSize(d);
    }

    public static StatusBar getStatusBar() {
        return mInstance;
    }

    public void setText(String statusText) {
        mStatusLabel.setText(statusText);
    }

    public String getText() {
        return mStatusLabel.getText();
    }

    public void setCursorPosition(String posText) {
        mCursorPositionLabel.setText(posText);
    }

    public void fieldChanged(String text) {
        // Uses the same "Field: " prefix as the initial "none" text, so the section reads the same
        // way before and after the first update.
        mFieldLabel.setText("Field: "+ text);
    }

    public void setDrawAreaSize(String sizeText) {
        mDrawAreaSizeLabel.setText(sizeText);
    }


    public void coordUpdateOccured(CoordManager coordManager) {
        // Shows the current coordinate area size
        setDrawAreaSize("(w="+coordManager.getWidth()+", h="+coordManager.getHeight()+")");
    }
}
