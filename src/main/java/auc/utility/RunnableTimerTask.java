/*
 * A TimerTask that runs the Runnable it was built with, so that a java.util.Timer can drive it.
 */
package auc.utility;

import java.util.TimerTask;

public class RunnableTimerTask extends TimerTask
{
   private Runnable runnable;

   public RunnableTimerTask(Runnable runnable)
   {
      this.runnable = runnable;
   }

   public void run()
   {
      runnable.run();
   }
}
