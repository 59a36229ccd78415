/*
 * Draws an action-backed label as a flat toolbar button that shows a raised bevel while hovered
 * and a sunken one while pressed, and fires its Action when the left button is released inside it.
 * The mouse handlers move mState between INACTIVE, ACTIVE and PRESSED and repaint, and paint reads
 * that state to pick the bevel. A listener on the Action keeps the text, icon and enabled flag in
 * step with later changes to the Action. Hovering writes the Action's long description to the
 * status bar.
 */
package auc.simulator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;

public class ToolbarButton extends JLabel implements MouseListener, MouseMotionListener
{
    public static final Dimension BUTTON_SIZE = new Dimension(32, 32);
    public static final Color OUTLINE = Color.black;
    public static final Color LIGHT = new Color(240, 240, 240);
    public static final Color DARK = new Color(128, 128, 128);

    /**
     * Shared by every button and replaced with an equal font each time a button is constructed.
     */
    protected static Font mDefaultFont = null;
    /**
     * Hover and press state, which paint reads; it drops back to INACTIVE whenever the enabled
     * flag changes.
     */
    protected int mState = INACTIVE;

    private static final int SHIFT_PRESSED = 1;
    private Action mAction = null;
    private boolean mEnabled = true;
    private static final int PRESSED = 0, ACTIVE = 1, INACTIVE = 2;

    public ToolbarButton(Action action)
    {
        // Text starts null, so the button shows only its icon until the Action fires a Name
        // change; icon and tooltip come from the Action's SMALL_ICON and SHORT_DESCRIPTION values.
        super((String) null, (Icon) action.getValue(Action.SMALL_ICON), SwingConstants.CENTER);
        setToolTipText((String) action.getValue(Action.SHORT_DESCRIPTION));

        mAction = action;

        action.addPropertyChangeListener(new ActionChangedListener());

        // If creating or setting the font throws, the failure is ignored and the look-and-feel
        // font stays.
        try
        {
            mDefaultFont = new Font("Dialog", Font.PLAIN, 10);
            setFont(mDefaultFont);
        } catch (Exception ex)
        {
        }
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setPreferredSize(BUTTON_SIZE);

        LookAndFeel.installColors(this, "Button.background", "Button.foreground");

        addMouseListener(this);
        addMouseMotionListener(this);

        // mEnabled starts true and setEnabled acts only on a change, so this call has an effect
        // only when the Action starts out disabled.
        setEnabled(action.isEnabled());
    }

    public void paint(Graphics graphics)
    {
        // The label is painted through a copy so the one-pixel shift applied while pressed moves
        // the icon and text but not the bevel lines, which use the original graphics.
        Graphics labelGraphics = graphics.create();
        if (mState == PRESSED)
        {
            labelGraphics.translate(1, 1);
        }
        super.paint(labelGraphics);
        labelGraphics.dispose();
        if (mEnabled)
        {
            // Raised bevel: light top and left edges, dark right and bottom edges, one pixel
            // inside the border; on a 32x32 button the lines run from 1 to 30.
            if (mState == ACTIVE)
            {
                graphics.setColor(LIGHT);
                graphics.drawLine(1, 1, getWidth() - 2, 1);
                graphics.drawLine(1, 1, 1, getHeight() - 2);
                graphics.setColor(DARK);
                graphics.drawLine(getWidth() - 2, 2, getWidth() - 2, getHeight() - 2);
                graphics.drawLine(1, getHeight() - 2, getWidth() - 2, getHeight() - 2);
            }
            // Sunken bevel swaps the two colours; nothing is drawn when the state is INACTIVE or
            // the button is disabled.
            if (mState == PRESSED)
            {
                graphics.setColor(DARK);
                graphics.drawLine(1, 1, getWidth() - 2, 1);
                graphics.drawLine(1, 1, 1, getHeight() - 2);
                graphics.setColor(LIGHT);
                graphics.drawLine(getWidth() - 2, 2, getWidth() - 2, getHeight() - 2);
                graphics.drawLine(1, getHeight() - 2, getWidth() - 2, getHeight() - 2);
            }
        }
    }

    public void setEnabled(boolean flag)
    {
        if (mEnabled != flag)
        {
            mEnabled = flag;
            // Resetting to INACTIVE clears any hover or press bevel, so a button that has just
            // been disabled paints flat.
            mState = INACTIVE;
            super.setEnabled(mEnabled);
        }
    }

    public void mouseDragged(MouseEvent mouseevent)
    {
    }

    public void mouseMoved(MouseEvent mouseevent)
    {
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
    }

    public void mousePressed(MouseEvent mouseevent)
    {
        // Only the left button starts a press, and only once per press; a disabled button ignores
        // it.
        if (mEnabled && (mouseevent.getModifiers() & MouseEvent.BUTTON1_MASK) != 0 && mState != PRESSED)
        {
            mState = PRESSED;
            repaint();
        }
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
        // The Action fires only when a left-button release lands inside the bounds, so pressing
        // and then dragging out cancels the click; the state returns to ACTIVE because the pointer
        // is still over the button.
        if (mEnabled && (mouseevent.getModifiers() & MouseEvent.BUTTON1_MASK) != 0 &&
            contains(mouseevent.getPoint()))
        {
            if (mState != ACTIVE)
            {
                mState = ACTIVE;
                repaint();
            }
            if (mAction != null)
            {
                mAction.actionPerformed(null);
            }
        }
    }

    public void mouseEntered(MouseEvent mouseevent)
    {
        // Entering with the left button held restores the pressed look; the INACTIVE check below
        // then fails, so the status text is set only on a plain hover.
        if (mEnabled && (mouseevent.getModifiers() & MouseEvent.BUTTON1_MASK) != 0 && mState != PRESSED)
        {
            mState = PRESSED;
            repaint();
        }
        if (mEnabled && mState == INACTIVE)
        {
            mState = ACTIVE;
            StatusBar.getStatusBar().setText((String) mAction.getValue(Action.LONG_DESCRIPTION));
            repaint();
        }
    }

    public void mouseExited(MouseEvent mouseevent)
    {
        // Leaving clears both hover and press and blanks the status bar with a single space.
        if (mEnabled && mState != INACTIVE)
        {
            mState = INACTIVE;
            StatusBar.getStatusBar().setText(" ");
            repaint();
        }
    }

    private class ActionChangedListener implements PropertyChangeListener
    {
        /**
         * The names checked are the values of Action.NAME and Action.SMALL_ICON and the enabled
         * property an Action reports; any other property change is ignored.
         */
        public void propertyChange(PropertyChangeEvent evt)
        {
            String propertyName = evt.getPropertyName();
            if (evt.getPropertyName().equals("Name"))
            {
                String name = (String) evt.getNewValue();
                ToolbarButton.this.setText(name);
                ToolbarButton.this.repaint();
            }
            else if (propertyName.equals("enabled"))
            {
                Boolean enabled = (Boolean) evt.getNewValue();
                ToolbarButton.this.setEnabled(enabled.booleanValue());
                ToolbarButton.this.repaint();
            }
            else if (evt.getPropertyName().equals("SmallIcon"))
            {
                Icon icon = (Icon) evt.getNewValue();
                ToolbarButton.this.setIcon(icon);
                // A new icon can change the preferred size, so the layout is invalidated before
                // the repaint.
                ToolbarButton.this.invalidate();
                ToolbarButton.this.repaint();
            }
        }

    }

}
