package auc.simulator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/* Starts one Simulator for all tests and answers the dialogs its actions open, as a user would. */
public class SimulatorUser
{
   static int exits = 0;
   private static Simulator simulator;

   /* The Simulator, with exit counted instead of ending the test JVM. */
   public static synchronized Simulator simulator() throws Exception
   {
      if (simulator == null)
      {
         auc.NamingService.start();
         SwingUtilities.invokeAndWait(() -> simulator = new Simulator() { public void exit() { exits++; } });
         Simulator.simulator = simulator;
      }
      return simulator;
   }

   public static SimulatorDrawingPanel panel()
   {
      return SimulatorMenu.mMainSimulatorPanel.getDrawingPanel();
   }

   private static final Set<Window> answered = new HashSet<>();

   /* Runs the action on the event thread and answers each dialog it opens, in order. */
   @SafeVarargs
   public static void run(Runnable action, Consumer<JDialog>... answers) throws Exception
   {
      SwingUtilities.invokeLater(action);
      for (Consumer<JDialog> answer : answers)
      {
         JDialog dialog = next();
         SwingUtilities.invokeAndWait(() -> answer.accept(dialog));
      }
      SwingUtilities.invokeAndWait(() -> { });
   }

   static JDialog next() throws InterruptedException
   {
      for (int i = 0; i < 300; i++)
      {
         for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && answered.add(w)) return (JDialog) w;
         Thread.sleep(50);
      }
      throw new AssertionError("no dialog opened");
   }

   /* Closes a message dialog, handing its text to the check first. */
   public static Consumer<JDialog> message(Consumer<String> check)
   {
      return d -> { check.accept(String.valueOf(find(d, JOptionPane.class).getMessage())); d.dispose(); };
   }

   /* Chooses the file in a file chooser, or cancels it when the file is null. */
   public static Consumer<JDialog> choose(java.io.File file)
   {
      return d -> {
         JFileChooser chooser = find(d, JFileChooser.class);
         if (file == null) chooser.cancelSelection();
         else { chooser.setSelectedFile(file); chooser.approveSelection(); }
      };
   }

   static <T> T find(Component c, Class<T> type)
   {
      if (type.isInstance(c)) return type.cast(c);
      if (c instanceof Container)
         for (Component child : ((Container) c).getComponents())
         {
            T found = find(child, type);
            if (found != null) return found;
         }
      return null;
   }
}
