/*
 * Drives one shared simulator window, started by SimulatorUser, through its menus, toolbar, farm
 * items, station server lookup, mouse handling, dialogs and exit. start saves the bytes of
 * simulator.properties before the simulator starts, and restore writes them back once all tests
 * are done, since the option tests save to that file. The helpers find a menu item by menu index
 * and label, the frame by its title and farm items by name. They also send mouse events on the
 * event thread. Tests that open dialogs go through SimulatorUser.run, which answers each dialog in
 * turn.
 */
package auc.simulator;

import static auc.simulator.SimulatorUser.choose;
import static auc.simulator.SimulatorUser.message;
import static auc.simulator.SimulatorUser.panel;
import static auc.simulator.SimulatorUser.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import auc.simulator.simitems.SimItem;
import auc.station.StationClient;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimulatorTest
{
   /**
    * Relative path, so it resolves against the working directory the tests run in.
    */
   static final Path PROPERTIES = Path.of("simulator.properties");
   static byte[] original;

   @BeforeAll
   static void start() throws Exception
   {
      original = Files.readAllBytes(PROPERTIES);
      SimulatorUser.simulator();
   }

   @AfterAll
   static void restore() throws Exception
   {
      // Clears the path that tests leave in the shared properties singleton, which outlives this
      // class.
      SimulatorProperties.getInstance().remove(SimulatorProperties.FIELDSTART_APPLICATION_PATH);
      Files.write(PROPERTIES, original);
   }

   /**
    * The menu index is the position in the bar: 0 File, 2 Manager, 4 Options, 5 Help. Components
    * that are not items, such as separators, are skipped, and a missing label fails with that
    * label.
    */
   static JMenuItem item(int menu, String label)
   {
      JMenuBar bar = SimulatorMenu.instance().getMenuBar();
      for (Component c : bar.getMenu(menu).getMenuComponents())
         if (c instanceof JMenuItem && label.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
      throw new AssertionError(label);
   }

   static Frame frame()
   {
      for (Frame f : Frame.getFrames())
         if ("Farm Robot Simulator".equals(f.getTitle())) return f;
      throw new AssertionError("no frame");
   }

   /**
    * Every element is cast to SimItem, so any other element type throws ClassCastException.
    */
   static SimItem named(Vector<?> items, String name)
   {
      for (Object o : items)
         if (((SimItem) o).getName().equals(name)) return (SimItem) o;
      throw new AssertionError(name);
   }

   static SimItem farmItem(String name)
   {
      return named(SimulatorItemFactory.getInstance().getFarmSimulatorItems(null, null), name);
   }

   /**
    * invokeAndWait returns only after the panel's listeners have handled the event, so the next
    * assertion sees its effect; the event is button 1 with no modifiers.
    */
   static void mouse(int id, int x, int y, int clicks) throws Exception
   {
      SwingUtilities.invokeAndWait(() -> panel().dispatchEvent(
            new MouseEvent(panel(), id, System.currentTimeMillis(), 0, x, y, clicks, false, MouseEvent.BUTTON1)));
   }

   /**
    * Walks the tree depth first and joins the text of every JLabel, each followed by "|", so the
    * status bar text can be searched as one string.
    */
   static String labels(Component c)
   {
      String text = c instanceof JLabel ? ((JLabel) c).getText() + "|" : "";
      if (c instanceof java.awt.Container)
         for (Component child : ((java.awt.Container) c).getComponents()) text += labels(child);
      return text;
   }

   /**
    * Maps the item's bounds through the panel's coordinate manager, giving the rectangle that
    * mouse events must hit.
    */
   static Rectangle onScreen(SimItem item)
   {
      return panel().getCoordManager().updateRectangleCoords(item.getBounds().getBounds());
   }

   @Test
   void windowOpensWithMenusToolbarFarmItemsAndTheStationServer() throws Exception
   {
      JMenuBar bar = SimulatorMenu.instance().getMenuBar();
      String menus = "";
      // Each name is followed by a space, so the expected string ends with one.
      for (int i = 0; i < bar.getMenuCount(); i++) menus += bar.getMenu(i).getText() + " ";
      assertEquals("File View Manager Operator Options Help ", menus);
      assertEquals(java.awt.Toolkit.getDefaultToolkit().getScreenSize(), frame().getSize());
      Vector<String> tips = new Vector<>();
      for (Component c : SimulatorUser.find(frame(), SimulatorToolBar.class).getComponents())
         if (c instanceof ToolbarButton) tips.add(((ToolbarButton) c).getToolTipText());
      // Only ToolbarButton children are counted, so separators and other toolbar parts are left
      // out.
      assertEquals(5, tips.size());
      assertTrue(tips.contains("Zoom in"));
      assertEquals(3, SimulatorItemFactory.getInstance().getFarmSimulatorItems(null, null).size());
      // Polls up to 100 times with 100 ms sleeps, about ten seconds, since the server may not be
      // registered yet; a failing lookup counts as not ready.
      for (int i = 0; i < 100 && StationClient.server == null; i++)
      {
         try { StationClient.getStationServer(); } catch (Exception notYet) { Thread.sleep(100); }
      }
      assertNotNull(StationClient.server);
   }

   @Test
   void mouseShowsPositionSelectsAndDragsOperatorsButNotTheManager() throws Exception
   {
      mouse(MouseEvent.MOUSE_MOVED, 300, 400, 0);
      assertTrue(labels(StatusBar.getStatusBar()).contains("(x="), labels(StatusBar.getStatusBar()));

      SimItem o1 = farmItem("O1"), m1 = farmItem("M1");
      Rectangle before = onScreen(o1);
      // Pressing two pixels inside the top-left corner keeps the point inside the item.
      mouse(MouseEvent.MOUSE_PRESSED, before.x + 2, before.y + 2, 1);
      assertTrue(o1.isSelected());
      assertFalse(m1.isSelected());
      mouse(MouseEvent.MOUSE_DRAGGED, before.x + 102, before.y + 202, 0);
      mouse(MouseEvent.MOUSE_RELEASED, before.x + 102, before.y + 202, 1);
      Rectangle after = onScreen(o1);
      // Allows three pixels per axis: if before.x is 50, after.x must lie from 147 to 153.
      assertTrue(Math.abs(after.x - before.x - 100) <= 3 && Math.abs(after.y - before.y - 200) <= 3, after.toString());

      Rectangle manager = onScreen(m1);
      // Pressing the manager selects it, but dragging must leave its rectangle unchanged.
      mouse(MouseEvent.MOUSE_PRESSED, manager.x + 2, manager.y + 2, 1);
      mouse(MouseEvent.MOUSE_DRAGGED, manager.x + 102, manager.y + 202, 0);
      assertTrue(m1.isSelected());
      assertEquals(manager, onScreen(m1));
   }

   @Test
   void aboutShowsTheFrameTitle() throws Exception
   {
      run(item(5, "About")::doClick, message(text -> assertTrue(text.startsWith("Farm Robot Simulator\n\nProgrammers"))));
   }

   @Test
   void optionsSavesTheChosenPathAndCancelSavesNothing(@TempDir File dir) throws Exception
   {
      File app = new File(dir, "app");
      run(item(4, "Manager Application Path...")::doClick, choose(app));
      String saved = Files.readString(PROPERTIES);
      assertTrue(saved.startsWith("#Simulator property file"), saved);
      // The key is written as FIELDSTAR_APPLICATION_PATH, with the absolute path of the chosen
      // file.
      assertTrue(saved.contains("FIELDSTAR_APPLICATION_PATH=" + app.getAbsolutePath()));

      // Resets the file so that the cancel case can be compared byte for byte.
      Files.write(PROPERTIES, original);
      run(item(4, "Manager Application Path...")::doClick, choose(null));
      assertEquals(new String(original), Files.readString(PROPERTIES));
   }

   @Test
   void managerStartsTheApplicationAndAsksForAPathWhenItIsUnsetOrGone(@TempDir File dir) throws Exception
   {
      // The script only creates ran, so that file existing proves the application was started;
      // this needs /bin/sh.
      File app = new File(dir, "app.sh"), ran = new File(dir, "ran");
      Files.writeString(app.toPath(), "#!/bin/sh\ntouch " + ran + "\n");
      app.setExecutable(true);
      SimulatorProperties sp = SimulatorProperties.getInstance();

      // With the path unset, the item first shows the not-set message, then a chooser whose choice
      // is started.
      sp.remove(SimulatorProperties.FIELDSTART_APPLICATION_PATH);
      run(item(2, "Access Database")::doClick,
            message(text -> assertEquals(sp.getProperty(SimulatorProperties.FIELDSTART_APPLICATION_PATH_NOTSET), text)),
            choose(app));
      // Waits up to 100 × 50 ms, five seconds, because the script runs in its own process.
      for (int i = 0; i < 100 && !ran.exists(); i++) Thread.sleep(50);
      assertTrue(ran.exists());

      // a double-click on M1 does the same; a path that is gone is named in the message
      ran.delete();
      sp.setProperty(SimulatorProperties.FIELDSTART_APPLICATION_PATH, dir + "/gone");
      Rectangle m1 = onScreen(farmItem("M1"));
      // A click count of 2 makes this press a double-click on M1.
      run(() -> panel().dispatchEvent(new MouseEvent(panel(), MouseEvent.MOUSE_PRESSED, 0, 0, m1.x + 2, m1.y + 2, 2, false, MouseEvent.BUTTON1)),
            message(text -> assertTrue(text.contains(dir + "/gone"), text)),
            choose(null));
      assertFalse(ran.exists());
   }

   @Test
   void exitAndClosingTheWindowEndTheProgram() throws Exception
   {
      // SimulatorUser overrides exit to count calls, so both routes add one and the test JVM keeps
      // running.
      int before = SimulatorUser.exits;
      SwingUtilities.invokeAndWait(item(0, "Exit")::doClick);
      SwingUtilities.invokeAndWait(() -> frame().dispatchEvent(new WindowEvent(frame(), WindowEvent.WINDOW_CLOSING)));
      assertEquals(before + 2, SimulatorUser.exits);
   }
}
