/*
 * Holds named Color constants as static fields so simulator drawing code can share one palette.
 */
package auc.simulator;

import java.awt.Color;

public class SimColors {
    
    public static final Color turquoise = new Color(0x00a49e);
    public static final Color light_green = new Color(0xc7e19e); 
    public static final Color pink = new Color(0xf4a0bd);
    public static final Color sky_blue = new Color(0x3fbbef);
}
