package auc.simulator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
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

   /* Runs the action on the event thread and answers each dialog it opens, in order; a dialog may
      open another over itself and be answered again after it. Each answer has begun, so the one
      before it is done, before the next dialog is looked for. Waits until the action is done. */
   @SafeVarargs
   public static void run(Runnable action, Consumer<JDialog>... answers) throws Exception
   {
      SwingUtilities.invokeLater(action);
      JDialog previous = null;
      for (Consumer<JDialog> answer : answers)
      {
         JDialog dialog = next(previous);
         CountDownLatch begun = new CountDownLatch(1);
         SwingUtilities.invokeLater(() -> { begun.countDown(); answer.accept(dialog); });
         begun.await();
         previous = dialog;
      }
      SwingUtilities.invokeAndWait(() -> { });
   }

   /* Waits up to three minutes for a showing dialog other than the one answered last. */
   static JDialog next(JDialog previous) throws InterruptedException
   {
      for (int i = 0; i < 3600; i++)
      {
         for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && w != previous) return (JDialog) w;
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

   /* Selects the named entry of a selection dialog and presses its first button, or cancels it when the name is null. */
   public static Consumer<JDialog> select(String name)
   {
      return d -> {
         JComboBox<?> box = find(d, JComboBox.class);
         for (int i = 0; i < box.getItemCount(); i++)
            if (box.getItemAt(i).toString().equals(name)) box.setSelectedIndex(i);
         button(d, name == null ? "Cancel" : "OK").doClick();
      };
   }

   /* Types the name into the job data form and presses Ok. */
   public static Consumer<JDialog> fillIn(String name)
   {
      return d -> { find(d, JTextField.class).setText(name); button(d, "Ok").doClick(); };
   }

   static JButton button(Container c, String text)
   {
      for (Component child : c.getComponents())
      {
         if (child instanceof JButton && text.equals(((JButton) child).getText())) return (JButton) child;
         if (child instanceof Container && button((Container) child, text) != null) return button((Container) child, text);
      }
      return null;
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
