/*
 * Plain JFrame whose only addition is a constructor passing the title.
 */
package auc.simulator;

import javax.swing.JFrame;

/**
  A very simple frame for the simulator.
*/
public class MainSimulatorFrame extends JFrame
{
  public MainSimulatorFrame(String inTitle)
  {
    super(inTitle);
  }
}
