/*
 * Animates a yellow bar sliding along a gray rectangle as a TimerTask. A caller builds it with a
 * rectangle and an orientation, passes a Graphics to setDrawingArea, then schedules it on a
 * java.util.Timer. Each run repaints the whole rectangle, draws the bar, and advances it one
 * pixel, wrapping back at the far edge. After cancelling, cleanLink paints over the rectangle.
 */
package auc.simulator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.TimerTask;

public  class RunningLink extends TimerTask  {

    protected Rectangle mLink = null;
    protected int       mIndicatorPosition = 0;
    /**
     * Must be set before the first run, since run and cleanLink draw through it without a null
     * check.
     */
    protected Graphics  mDrawingArea = null;
    public static final int DATA_BAR_WIDTH = 5 ;
    public static final int DATA_BAR_HEIGHT = 5 ;

    // Constants for horizontal and vertical links
    public static final int HORIZONTAL_LINK = 0 ;
    public static final int VERTICAL_LINK   = 1 ;

    protected int mOrientation = HORIZONTAL_LINK;

    public RunningLink(Rectangle rectangle)  {
        super() ;

        mLink = rectangle;
        mIndicatorPosition = mLink.x + 2;
    }

    public RunningLink(int x, int y, int w, int h) {
        this(new Rectangle(x, y, w, h));
    }


    public RunningLink(Rectangle rectangle, int orientation) {
        this(rectangle);
        mOrientation = orientation;

        if ( mOrientation == HORIZONTAL_LINK ) {
            mIndicatorPosition = rectangle.x + 2;

        } else {
            mIndicatorPosition = rectangle.y + 2;
        }
    }

    public RunningLink(int x, int y, int w, int h, int orientation)  {
        this(new Rectangle(x, y, w, h), orientation);
    }

    public void run() {

        // Draw the running link
        mDrawingArea.setColor(Color.gray);
        mDrawingArea.fillRect(mLink.x, mLink.y, mLink.width, mLink.height);

        // Draw the progress indicator
        mDrawingArea.setColor(Color.yellow);
        if (mOrientation == HORIZONTAL_LINK) {
            mDrawingArea.fillRect(mIndicatorPosition, mLink.y, DATA_BAR_WIDTH, mLink.height);
        } else {
            mDrawingArea.fillRect(mLink.x, mIndicatorPosition, mLink.width, DATA_BAR_HEIGHT);
        }

        // Update the position
        mIndicatorPosition ++ ;

        if (mOrientation == HORIZONTAL_LINK) {
            // Wraps once the bar would pass the far edge. For x 10 and width 20, the bar starts at
            // 12 and last draws at 25, covering 25 to 29. At 26 it jumps back to 10, not 12.
            if (mIndicatorPosition + DATA_BAR_WIDTH > mLink.x + mLink.width)  {
                mIndicatorPosition = mLink.x;
            }
        } else {
            if (mIndicatorPosition + DATA_BAR_HEIGHT > mLink.y + mLink.height)  {
                mIndicatorPosition = mLink.y;
            }
        }
    }

    public void setDrawingArea(Graphics drawingArea)  {
        mDrawingArea = drawingArea;
    }

    public void cleanLink(Color c) {
        mDrawingArea.setColor(c);
        mDrawingArea.fillRect(mLink.x, mLink.y, mLink.width, mLink.height);
    }

}
