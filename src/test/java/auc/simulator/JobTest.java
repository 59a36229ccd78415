/*
 * Drives the simulator as an operator would. SimulatorUser.run performs an action together with
 * steps (select, fillIn, message, or a lambda given the dialog) that deal with what the action
 * opens, and results are checked in the simulator's managers, its drawing area and the
 * JOB_REAL_DATA table. Before each test the database server and simulator are started, and
 * jobEnded resets the operator menu. Tests that swap a server reference for a proxy, or unbind a
 * name, restore it in finally so that later tests meet the real servers.
 */
package auc.simulator;

import static auc.simulator.SimulatorTest.frame;
import static auc.simulator.SimulatorTest.item;
import static auc.simulator.SimulatorUser.fillIn;
import static auc.simulator.SimulatorUser.message;
import static auc.simulator.SimulatorUser.panel;
import static auc.simulator.SimulatorUser.run;
import static auc.simulator.SimulatorUser.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import auc.NamingService;
import auc.database.DBClient;
import auc.database.server.DBReadException;
import auc.database.server.DBServer;
import auc.database.server.RecordDescription;
import auc.exception.ServerNotFoundException;
import auc.field.Field;
import auc.field.Job;
import auc.geom.Vector2D;
import auc.simulator.logic.RemotePlatform;
import auc.simulator.logic.StationController;
import auc.simulator.simitems.SimField;
import auc.simulator.simitems.SimItem;
import auc.station.StationClient;
import auc.station.StationServerRunner;
import auc.station.server.Point;
import auc.station.server.StationServer;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

/* Operator jobs through the Simulator, its station server and the database server. */
class JobTest
{
   /**
    * Set before each test; used to read plan data, field descriptions and the record lists the
    * forms offer.
    */
   DBServer db;

   @BeforeEach
   void start() throws Exception
   {
      NamingService.startDBServer();
      db = DBClient.getDBServer();
      SimulatorUser.simulator();
      // Puts the operator menu back in its idle state, whatever a previous test left running.
      SimulatorMenu.instance().jobEnded();
   }

   /* The stored row's log type, unit and file content, then the row and file are removed. */
   static String stored(long jobId, String name) throws Exception
   {
      // The server stores job data as jobId_name under jobdata.
      File file = new File("jobdata", jobId + "_" + name);
      try (Connection c = DriverManager.getConnection("jdbc:odbc:farm", "", "");
           PreparedStatement rows = c.prepareStatement("SELECT LOG_TYPE_ID, AMOUNT_UNIT_ID FROM JOB_REAL_DATA WHERE JOB_ID = ? AND NAME = ?");
           PreparedStatement delete = c.prepareStatement("DELETE FROM JOB_REAL_DATA WHERE NAME = ?"))
      {
         rows.setLong(1, jobId);
         rows.setString(2, name);
         ResultSet rs = rows.executeQuery();
         assertTrue(rs.next(), name);
         // Joins the log type id, unit id and file content with spaces, giving for example "1 1 "
         // followed by the data text.
         String row = rs.getLong(1) + " " + rs.getLong(2) + " " + Files.readString(file.toPath());
         delete.setString(1, name);
         // Deletes by name alone, which removes the row whatever its job; the nanoTime in each
         // name keeps tests apart.
         delete.executeUpdate();
         return row;
      }
      finally
      {
         // The file is deleted even when the row is missing and the assertion fails.
         file.delete();
      }
   }

   static boolean[] operatorMenu()
   {
      // Order is Start Job, Manual, Auto; Arrays.toString renders it as, for example, "[true,
      // false, false]".
      return new boolean[] { item(3, "Start Job").isEnabled(), item(3, "Manual").isEnabled(), item(3, "Auto").isEnabled() };
   }

   @Test
   void startJobDrawsTheFieldPlansTheRouteDrivesAndStoresTheJobData() throws Exception
   {
      String name = "whole job " + System.nanoTime();
      // Start Job, choose the job, then name its data. The stored row is read straight after run
      // returns, so the job must be finished by then.
      run(item(3, "Start Job")::doClick, select("Spray Home Field"), fillIn(name));
      assertEquals("1 1 Data file to test transfer between platform and station,\n and then database insert", stored(2, name));
      // After a whole job, only Start Job is enabled again.
      assertEquals("[true, false, false]", java.util.Arrays.toString(operatorMenu()));

      Field field = FieldManager.getInstance().getCurrentField();
      assertEquals("Home Field", field.getName());
      assertEquals(2, field.getSubFields().size());
      assertEquals(1, field.getExclusionZones().size());
      // the route the station planned visits every grid point of the job's plan
      Set<String> route = new HashSet<>();
      for (Iterator<?> it = RouteManager.getInstance().getCurrentRoute().iterator(); it.hasNext(); )
      {
         Vector2D p = (Vector2D) it.next();
         route.add((int) p.x + "," + (int) p.y);
      }
      // Rebuilds job 2 from its plan data on the current field to list the grid points the route
      // must cover.
      Job job = new Job(field, new InputStreamReader(new ByteArrayInputStream(db.getJobPlanData(2))));
      int points = 0;
      for (Vector2D[] row : job.getObservations().getArray())
         for (Vector2D p : row)
            if (p != null) { points++; assertTrue(route.contains((int) p.x + "," + (int) p.y), p.toString()); }
      // Requiring more than ten points keeps the check from passing on a near-empty plan.
      assertTrue(points > 10);
   }

   @Test
   void manualStopsThePlatformAndStoresWhatItCollectedAndAutoStartsAgain() throws Exception
   {
      String name = "manual " + System.nanoTime();
      run(item(3, "Start Job")::doClick, select("Fertilize Home Field"));
      SimItem p1 = SimulatorTest.named(SimulatorItemFactory.getInstance().getStationSimulatorItems(null, null), "P1");
      // While a job runs, the platform item cannot be dragged.
      assertFalse(p1.isDraggable());
      Rectangle before = p1.getBounds().getBounds();
      // The pause lets the platform move before Manual stops it and asks for a data name.
      Thread.sleep(1000);
      run(item(3, "Manual")::doClick, fillIn(name));
      Rectangle stopped = p1.getBounds().getBounds();
      assertTrue(p1.isDraggable());
      assertFalse(stopped.equals(before));
      // After a further pause the position must not change, which shows the platform stopped
      // rather than only paused for the dialog.
      Thread.sleep(300);
      assertEquals(stopped, p1.getBounds().getBounds());
      assertEquals("1 1 Data collected by the platform, \n before it was stopped by operator", stored(1, name));
      // After Manual, Start Job and Auto are enabled and Manual is not.
      assertEquals("[true, false, true]", java.util.Arrays.toString(operatorMenu()));

      run(item(3, "Auto")::doClick, select(null));
   }

   @Test
   void viewCommandsZoomFitSelectDisplayAndGoUp() throws Exception
   {
      // drawField runs on the Swing thread; checked exceptions are wrapped because the lambda
      // cannot throw them.
      SwingUtilities.invokeAndWait(() -> {
         try { panel().drawField(db, db.getFieldDescription(1)); } catch (Exception e) { throw new RuntimeException(e); }
      });
      SwingUtilities.invokeAndWait(() -> panel().paint(panel().getGraphics()));
      // The private drawing area is read by reflection to reach its coordinate manager and
      // SimField.
      java.lang.reflect.Field drawingArea = SimulatorDrawingPanel.class.getDeclaredField("mFieldDrawingArea");
      drawingArea.setAccessible(true);
      FieldDrawingArea area = (FieldDrawingArea) drawingArea.get(panel());
      SimField simField = area.getSimField();

      int side = area.getCoordManager().getSideSize();
      SwingUtilities.invokeAndWait(item(1, "Zoom In")::doClick);
      // Zoom In lowers the side size by 5, and Zoom Out adds the 5 back.
      assertEquals(side - 5, area.getCoordManager().getSideSize());
      SwingUtilities.invokeAndWait(item(1, "Zoom Out")::doClick);
      assertEquals(side, area.getCoordManager().getSideSize());

      SwingUtilities.invokeAndWait(item(1, "Flatten")::doClick);
      Rectangle fitted = area.getCoordManager().updateRectangleCoords(simField.getDisplayedField().getBounds());
      Rectangle drawing = area.getDrawingRectangle();
      // Flatten must fit the displayed field inside the drawing rectangle, allowing 2 pixels, and
      // fill at least 90% of its width or height.
      assertTrue(fitted.width <= drawing.width + 2 && fitted.height <= drawing.height + 2, fitted + " in " + drawing);
      assertTrue(fitted.width >= drawing.width * 0.9 || fitted.height >= drawing.height * 0.9, fitted + " in " + drawing);

      // zoomed in far, the field's exclusion zones are painted inside the area's border alone
      int flattened = area.getCoordManager().getSideSize();
      // updateRelativeCoords recomputes the screen coordinates after each side size change; the
      // flattened size is restored afterwards so later steps use it.
      area.getCoordManager().setSideSize(40);
      area.getCoordManager().updateRelativeCoords(area);
      BufferedImage image = new BufferedImage(2000, 2000, BufferedImage.TYPE_INT_RGB);
      area.paintField(simField.getField(), image.getGraphics());
      area.getCoordManager().setSideSize(flattened);
      area.getCoordManager().updateRelativeCoords(area);
      // Every red pixel must lie inside the area's bounds.
      for (int x = 0; x < image.getWidth(); x++)
         for (int y = 0; y < image.getHeight(); y++)
            assertTrue(area.getBounds().contains(x, y) || image.getRGB(x, y) != Color.red.getRGB(), x + "," + y);

      // Index 1 is the East subfield and its first subfield is East North, as the names checked
      // below confirm.
      Field east = (Field) simField.getField().getSubFields().get(1);
      Field eastNorth = (Field) east.getSubFields().get(0);
      Polygon shape = area.getCoordManager().updatePolygonCoords(eastNorth.getBoundaryReference1().getPolygon());
      Rectangle b = shape.getBounds();
      // A press at the centre of East North's screen bounding box selects the field.
      SimulatorTest.mouse(MouseEvent.MOUSE_PRESSED, b.x + b.width / 2, b.y + b.height / 2, 1);
      assertTrue(simField.isSelected());
      SwingUtilities.invokeAndWait(item(1, "Display Selected")::doClick);
      assertEquals("East North", simField.getDisplayedField().getName());
      // Up moves the display from East North to its parent, East.
      SwingUtilities.invokeAndWait(item(1, "Up")::doClick);
      assertEquals("East", simField.getDisplayedField().getName());
   }

   @Test
   void theJobEndsWhenItsDataCannotBeStored() throws Exception
   {
      StationController controller = StationController.getInstance();
      java.lang.reflect.Field dbserver = StationController.class.getDeclaredField("dbserver");
      dbserver.setAccessible(true);
      Object server = dbserver.get(controller);
      // The proxy makes every DBServer call throw DBReadException, so storing the uploaded data
      // fails.
      dbserver.set(controller, Proxy.newProxyInstance(DBServer.class.getClassLoader(), new Class<?>[] { DBServer.class },
            (proxy, method, args) -> { throw new DBReadException(); }));
      try
      {
         // With the operator action disabled first, the enabled Start Job checked below must come
         // from the failed upload ending the job.
         SwingUtilities.invokeAndWait(() -> SimulatorMenu.instance().getOperatorAction().setEnabled(false));
         run(() -> controller.uploadAllJobRealData(new byte[1]), message(text -> assertEquals("Reading from the database failed.", text)));
         assertEquals("[true, false, false]", java.util.Arrays.toString(operatorMenu()));
      }
      finally
      {
         // StationController is a singleton, so the real server is put back even if the test
         // fails.
         dbserver.set(controller, server);
      }
   }

   @Test
   void aPlatformReportsAStationServerItCannotFindAndStepsOverARepeatedPoint() throws Exception
   {
      StationServer station = StationClient.getStationServer();
      // Unbinding the station server's name and clearing the client's cached reference make the
      // platform's next lookup fail.
      NamingContext naming = NamingContextHelper.narrow(ORB.init(StationServerRunner.getCORBAArgs(), null).resolve_initial_references("NameService"));
      NameComponent[] name = { new NameComponent(StationServerRunner.getNaming(), "") };
      naming.unbind(name);
      StationClient.server = null;
      try
      {
         RemotePlatform platform = new RemotePlatform(panel(), "P9", new Rectangle(0, 0, 10, 10));
         assertThrows(ServerNotFoundException.class, () -> platform.beginAPIJob(panel(), panel(), 0, 0));
      }
      finally
      {
         // Rebinds the same server and restores the cache, so that later tests find the station
         // again.
         naming.rebind(name, station);
         StationClient.server = station;
      }

      // An anonymous subclass with an instance initializer reaches the platform's protected state.
      // The route repeats (5,5) as points 0 and 1; after the shift calculated between them is
      // applied once, nextPointReached must report point 1 reached.
      new RemotePlatform(panel(), "P9", new Rectangle(0, 0, 10, 10)) {{
         mFieldAreaCoordManager = panel().getCoordManager();
         mRoute = new Point[] { new Point(5, 5), new Point(5, 5), new Point(9, 5) };
         mNextPoint = 1;
         calculateCoordShift(mRoute[0], mRoute[1]);
         x += cx;
         y += cy;
         assertTrue(nextPointReached());
      }};
   }

   @Test
   void jobDataFormRefusesAnEmptyName() throws Exception
   {
      // One-element arrays let the lambdas below hand the form and its visibility back to the
      // test.
      JobRealDataFormDialog[] form = new JobRealDataFormDialog[1];
      boolean[] openAfterClosing = new boolean[1];
      RecordDescription[] logs = db.getLogTypes(), units = db.getAmountUnitTypes();
      // Ok with no name, then closing the window with no name, then Ok with a name
      run(() -> {
         form[0] = new JobRealDataFormDialog(frame(), logs, units);
         form[0].show();
      }, fillIn(""), message(text -> assertEquals("Please enter a name for the job data.", text)),
            d -> { d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)); openAfterClosing[0] = d.isVisible(); },
            message(text -> assertEquals("Please enter a name for the job data.", text)), fillIn("named"));
      assertTrue(openAfterClosing[0]);
      assertEquals("named", form[0].getDataName());
      // An accepted name hides the form and is kept for getDataName.
      assertFalse(form[0].isVisible());
   }
}
