package auc.field;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.InputEvent;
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
      assertSame(subField3, panel.findSubField(root, 20, 50));
      assertSame(root, panel.findSubField(root, 2, 50));
      assertNull(panel.findSubField(root, 195, 50));

      // the panel shows the field magnified three times
      panel.mouseClicked(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK, 60, 150, 1, false, MouseEvent.BUTTON1));
      java.lang.reflect.Field selected = testpanel.class.getDeclaredField("selected");
      selected.setAccessible(true);
      assertSame(subField3, selected.get(panel));
   }
}
