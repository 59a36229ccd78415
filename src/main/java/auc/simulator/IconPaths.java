/*
 * Lazily created singleton for the icon path properties, read from icons.properties. Its keys
 * share names with MenuProperties keys but are looked up in a different file.
 */
package auc.simulator;

import auc.utility.AbstractProperties;

public class IconPaths extends AbstractProperties
{


   public static final String SIMULATOR_APP_ICON = "SIMULATOR_APP_ICON";


   public static final String MENU_ZOOMIN = "MENU_ZOOMIN";
   public static final String MENU_ZOOMOUT = "MENU_ZOOMOUT";
   public static final String MENU_FLATTEN = "MENU_FLATTEN";
   public static final String MENU_DISPLAY_SELECTED = "MENU_DISPLAY_SELECTED";
   public static final String MENU_UP = "MENU_UP";

   protected static IconPaths properties = null;

   private IconPaths()
   {
	  super();
   }

   /* IconPaths is a Singleton */
   public static IconPaths getInstance()
   {
	  if(properties == null)
	  {
	    // These are statics inherited from AbstractProperties, set just before construction;
	    // MenuProperties writes the same fields.
	    PROPERTY_FILE_NAME = "icons.properties";
 	     DESCRIPTION = "Icon paths for simulator toolbar and menu";

       properties = new IconPaths();
	  }
	  return properties;
   }


}
