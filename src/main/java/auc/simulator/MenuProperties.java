/*
 * Lazily created singleton giving the label, mnemonic, tooltip and description strings for the
 * simulator menus and toolbar, read from menu.properties. Every key constant's value equals its
 * name, so the constants serve directly as property keys. Each menu or item label key has a
 * matching _MNEMONIC key whose text supplies the keyboard mnemonic through getMnemonic.
 */
package auc.simulator;

import auc.utility.AbstractProperties;

/**
This class contains all the strings used to create the menus, menu items and 
toolbar button tooltips.
**/
public class MenuProperties extends AbstractProperties
{
   /* Key names for File menu */
   public static final String MENU_FILE = "MENU_FILE";
   /**
    * Mnemonic keys hold text whose first character becomes the shortcut letter, not a separate key
    * code.
    */
   public static final String MENU_FILE_MNEMONIC = "MENU_FILE_MNEMONIC";
   public static final String MENU_EXIT = "MENU_EXIT";
   public static final String MENU_EXIT_MNEMONIC = "MENU_EXIT_MNEMONIC";

   /* Key names for View menu */
   public static final String MENU_VIEW = "MENU_VIEW";
   public static final String MENU_VIEW_MNEMONIC = "MENU_VIEW_MNEMONIC";
   /**
    * These View items are the same actions that have toolbar tooltip and description keys below.
    */
   public static final String MENU_ZOOMIN = "MENU_ZOOMIN";
   public static final String MENU_ZOOMIN_MNEMONIC = "MENU_ZOOMIN_MNEMONIC";
   public static final String MENU_ZOOMOUT = "MENU_ZOOMOUT";
   public static final String MENU_ZOOMOUT_MNEMONIC = "MENU_ZOOMOUT_MNEMONIC";
   public static final String MENU_FLATTEN = "MENU_FLATTEN";
   public static final String MENU_FLATTEN_MNEMONIC = "MENU_FLATTEN_MNEMONIC";
   public static final String MENU_DISPLAY_SELECTED = "MENU_DISPLAY_SELECTED";
   public static final String MENU_DISPLAY_SELECTED_MNEMONIC = "MENU_DISPLAY_SELECTED_MNEMONIC";
   public static final String MENU_UP = "MENU_UP";
   public static final String MENU_UP_MNEMONIC = "MENU_UP_MNEMONIC";

   /* Key names for Manager menu */
   public static final String MENU_MANAGER = "MENU_MANAGER";
   public static final String MENU_MANAGER_MNEMONIC = "MENU_MANAGER_MNEMONIC";
   public static final String MENU_ACCESS_DB = "MENU_ACCESS_DB";
   public static final String MENU_ACCESS_DB_MNEMONIC = "MENU_ACCESS_DB_MNEMONIC";

   /* Key names for Operator menu */
   public static final String MENU_OPERATOR = "MENU_OPERATOR";
   public static final String MENU_OPERATOR_MNEMONIC = "MENU_OPERATOR_MNEMONIC";
   public static final String MENU_START_JOB = "MENU_START_JOB";
   public static final String MENU_START_JOB_MNEMONIC = "MENU_START_JOB_MNEMONIC";

   /* Key names for Simulator menu */
   public static final String MENU_MANUAL = "MENU_MANUAL";
   public static final String MENU_MANUAL_MNEMONIC = "MENU_MANUAL_MNEMONIC";
   public static final String MENU_AUTO = "MENU_AUTO";
   public static final String MENU_AUTO_MNEMONIC = "MENU_AUTO_MNEMONIC";

   /* Key names for Options menu */
   public static final String MENU_OPTIONS = "MENU_OPTIONS";
   public static final String MENU_OPTIONS_MNEMONIC = "MENU_OPTIONS_MNEMONIC";
   public static final String MENU_FIELDSTAR_APP = "MENU_FIELDSTAR_APP";
   public static final String MENU_FIELDSTAR_APP_MNEMONIC = "MENU_FIELDSTAR_APP_MNEMONIC";

   /* Key names for Help menu */
   public static final String MENU_HELP = "MENU_HELP";
   public static final String MENU_HELP_MNEMONIC = "MENU_HELP_MNEMONIC";
   public static final String MENU_ABOUT = "MENU_ABOUT";
   public static final String MENU_ABOUT_MNEMONIC = "MENU_ABOUT_MNEMONIC";

   /* Key names for toolbar button tooltips */
   public static final String TOOLTIP_ZOOMIN = "TOOLTIP_ZOOMIN";
   /**
    * Tooltips and descriptions are defined only for the five view actions, the same five that
    * IconPaths has icon keys for.
    */
   public static final String TOOLTIP_ZOOMOUT = "TOOLTIP_ZOOMOUT";
   public static final String TOOLTIP_FLATTEN = "TOOLTIP_FLATTEN";
   public static final String TOOLTIP_DISPLAY_SELECTED = "TOOLTIP_DISPLAY_SELECTED";
   public static final String TOOLTIP_UP = "TOOLTIP_UP";

   /* Key names for toolbar button descriptions */
   public static final String DESCRIPTION_ZOOMIN = "DESCRIPTION_ZOOMIN";
   public static final String DESCRIPTION_ZOOMOUT = "DESCRIPTION_ZOOMOUT";
   public static final String DESCRIPTION_FLATTEN = "DESCRIPTION_FLATTEN";
   public static final String DESCRIPTION_DISPLAY_SELECTED = "DESCRIPTION_DISPLAY_SELECTED";
   public static final String DESCRIPTION_UP = "DESCRIPTION_UP";

   /**
    * Shared instance; null until the first getInstance call.
    */
   protected static MenuProperties properties = null;

   private MenuProperties()
   {
	  super();
   }

   public static MenuProperties getInstance()
   {
	  if(properties == null)
	  {
	     // The file name and description are statics inherited from AbstractProperties and are
	     // assigned right before construction; IconPaths writes the same fields, so each class
	     // sets its own values before building its instance.
	     PROPERTY_FILE_NAME = "menu.properties";
 	     DESCRIPTION = "Menu and toolbar labels";

	     properties = new MenuProperties();
	  }
	  return properties;
   }

   /**
     Get the Mnemonic Character for a key of menu item label properties:
     the first character of the property value.
   */
   public char getMnemonic(String key)
   {
	  // Returns the first character of the looked-up value, so a value of File gives F. An empty
	  // value makes charAt throw StringIndexOutOfBoundsException.
	  return getProperty(key).charAt(0);
   }

}
