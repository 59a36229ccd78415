/*
 * Top panel of the simulator that places one SimulatorDrawingPanel in its centre and forwards the
 * view commands to it unchanged. It also starts an external program whose path is kept in
 * SimulatorProperties. When that path is unset or points to nothing, it asks the user for the file
 * through setNewFieldStarAppPath and saves the choice back to the property file.
 */
package auc.simulator;

import auc.exception.ErrorMessages;
import auc.utility.ParameterParser;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MainSimulatorPanel extends JPanel
{
  /** The main panel that contains the fields **/

  private SimulatorDrawingPanel simulatorDrawingPanel;

  public MainSimulatorPanel()
  {
    init();
  }

  private void init()
  {
    this.setLayout(new BorderLayout());
    simulatorDrawingPanel = new SimulatorDrawingPanel();

    this.add(simulatorDrawingPanel, BorderLayout.CENTER);

  }

  /* Method to get the drawing panel in order to get the field on it in case shown. */
  public SimulatorDrawingPanel getDrawingPanel()
  {
	  return simulatorDrawingPanel;
  }


  public void ZoomIn()
  {
    simulatorDrawingPanel.ZoomIn();
  }


  public void ZoomOut()
  {
    simulatorDrawingPanel.ZoomOut();
  }

  public void Flatten()
  {
    simulatorDrawingPanel.Flatten();
  }

  public void displaySelected()
  {
    simulatorDrawingPanel.displaySelected();
  }

  public void up()
  {
    simulatorDrawingPanel.up();
  }

  public void executeManagerApplication()
  {
    SimulatorProperties sp = SimulatorProperties.getInstance();
    String fieldStarPath = sp.getProperty("FIELDSTAR_APPLICATION_PATH");

    // An unset property means no path has been chosen yet; after a successful choice the value is
    // read back from the properties, where setNewFieldStarAppPath stored it.
    if(fieldStarPath == null)
    {
      JOptionPane.showMessageDialog(this,
        sp.getProperty("FIELDSTART_APPLICATION_PATH_NOTSET"),
                "Information",
                JOptionPane.INFORMATION_MESSAGE);
      boolean success = setNewFieldStarAppPath();
      if(success == false)
      {
         return;
      }
      fieldStarPath = sp.getProperty("FIELDSTAR_APPLICATION_PATH");
    }

    File f = new File(fieldStarPath);
    // A stored path that no longer exists is reported with the path filled into the message, and
    // the user is asked again.
    if(f.exists() == false)
    {
      JOptionPane.showMessageDialog(this,
          ParameterParser.replaceParameter
             (sp.getProperty("FIELDSTART_APPLICATION_NOTFOUND"), fieldStarPath),
             "Information",
             JOptionPane.INFORMATION_MESSAGE);

      boolean success = setNewFieldStarAppPath();
      if(success == false)
      {
        return;
      }
      fieldStarPath = sp.getProperty("FIELDSTAR_APPLICATION_PATH");
    }

    try {
      // the property holds a single executable path, which may contain spaces
      Runtime.getRuntime().exec(new String[] { fieldStarPath });
    }
    catch(IOException ex) {
      // A failed start is reported but not rethrown, so the caller continues normally.
      ex.printStackTrace();
      JOptionPane.showMessageDialog(this,
                   ErrorMessages.getInstance().getProperty("SIM_EXECUTION_FAILED"),
				   "Error",
				   JOptionPane.ERROR_MESSAGE);
    }
  }

  public boolean setNewFieldStarAppPath()
  {
    JFileChooser fc = new JFileChooser(".");
    int result = fc.showOpenDialog(this);


	ErrorMessages em = ErrorMessages.getInstance();

    if(result == JFileChooser.APPROVE_OPTION)
    {
      SimulatorProperties sp = SimulatorProperties.getInstance();
      // The new path is set in memory before saving, so it stays in effect for this run even when
      // the save below fails.
      sp.setProperty("FIELDSTAR_APPLICATION_PATH", fc.getSelectedFile().getAbsolutePath());

      try{
        sp.save();
      }
      catch(FileNotFoundException ex) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(this,
			   ParameterParser.replaceParameter(
				  em.getProperty("SIM_PROPERTY_FILE_OPEN_FAILED"),
				  sp.getPropertyFileName()),
				"Error",
				JOptionPane.ERROR_MESSAGE);
		return false;
      }
      catch(IOException ex) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(this,
			   ParameterParser.replaceParameter(
				  em.getProperty("SIM_PROPERTY_FILE_SAVE_FAILED"),
				  sp.getPropertyFileName()),
  			"Error",
  			JOptionPane.ERROR_MESSAGE);
	  return false;
      }
	  // True only when the user approved a file and the properties were written; a cancel or a
	  // save failure returns false, and callers then stop.
	  return true;
    }
    return false;
  }

}
