/*
 * Checks the test panel. findSubField returns the innermost field containing a point given in
 * field units, a mouse click at three times those coordinates selects that field, and painting
 * outlines exclusion zones in red and the selected field in blue. shows paints the panel into an
 * image and searches a scaled rectangle for a colour.
 */
package auc.field;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class testpanelTest
{
   @Test
   void aClickSelectsTheInnermostSubfieldUnderThePointer() throws Exception
   {
      testpanel panel = new testpanel();
      Field root = panel.job.getField();
      Field subField2 = (Field) ((Field) root.getSubFields().get(0)).getSubFields().get(0);
      Field subField3 = (Field) subField2.getSubFields().get(0);
      // (20,50) lies inside subField3, two levels below root, and the innermost field wins; (2,50)
      // lies only in root; (195,50) lies in no field, giving null.
      assertSame(subField3, panel.findSubField(root, 20, 50));
      assertSame(root, panel.findSubField(root, 2, 50));
      assertNull(panel.findSubField(root, 195, 50));

      // the panel shows the field magnified three times
      panel.mouseClicked(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK, 60, 150, 1, false, MouseEvent.BUTTON1));
      // selected is read by reflection to see which field the click chose.
      java.lang.reflect.Field selected = testpanel.class.getDeclaredField("selected");
      selected.setAccessible(true);
      assertSame(subField3, selected.get(panel));

      // every exclusion zone is outlined in red, and the selected field in blue, with zones or without
      assertTrue(shows(panel, Color.red, 125, 39, 15, 6));
      // Within the zone's rectangle the painting holds red but no blue.
      assertFalse(shows(panel, Color.blue, 125, 39, 15, 6));
      root.getExclusionZones().clear();
      assertTrue(shows(panel, Color.blue, 10, 8, 40, 84));
   }

   /* Whether the painted panel shows the colour within the rectangle, given in field units. */
   static boolean shows(testpanel panel, Color colour, int x, int y, int width, int height)
   {
      BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
      panel.paint(image.getGraphics());
      // Scans every pixel of the rectangle scaled by three, edges included; with a 600 by 400
      // image, the rectangle must stay within 200 by 133 field units.
      for (int i = x * 3; i <= (x + width) * 3; i++)
         for (int j = y * 3; j <= (y + height) * 3; j++)
            if (image.getRGB(i, j) == colour.getRGB()) return true;
      return false;
   }
}
