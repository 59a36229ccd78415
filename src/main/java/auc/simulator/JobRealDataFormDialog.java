/*
 * Modal dialog that asks for a data name and lets the user pick a unit type and a log type from
 * record lists. The record arrays are wrapped for the combo boxes. okPressed checks the name,
 * copies the chosen IDs into fields and hides the dialog, after which the caller reads the
 * getters. Both the Ok button and closing the window go through okPressed.
 */
package auc.simulator;

import auc.database.server.RecordDescription;
import auc.exception.ErrorMessages;
import auc.simulator.logic.RecordDescriptionWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
  This dialog is a modal dialog to get job information for the new JobReal
  object. We just need a name for the JobReal object and to select a unit
  type and a log type.
**/

public class JobRealDataFormDialog extends JDialog
{
  private JComboBox jcbUnitType = null;
  private JComboBox jcbLogType = null;
  private JTextField jtfName = null;

  protected String mName = null;
  /**
   * Both IDs stay 0 until okPressed gets past the name check.
   */
  protected long mUnitTypeID;
  protected long mLogTypeID;

  public JobRealDataFormDialog(Frame f, RecordDescription[] logs,
     RecordDescription[] types)
  {
    super(f,"Fill In Job Data", true);
    initGUI(logs, types);

    // Closing the window goes through okPressed alone, which hides the dialog once a name is given.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
      { public void windowClosing(WindowEvent e)     { okPressed();        }} );

    // pack runs after the content is built so the size fits it, and the dialog is placed relative
    // to the frame only once that size is known.
    pack();
    setResizable(false);
    setLocationRelativeTo(f);
  }

  public String getDataName()
  {
   return mName;
  }

  public long getUnitTypeID()
  {
    return mUnitTypeID;
  }

  public long getLogTypeID()
  {
    return mLogTypeID;
  }

  protected void initGUI(RecordDescription[] logs, RecordDescription[] types)
  {
    JPanel contentPane = new JPanel(new BorderLayout());
    contentPane.setBorder(new EmptyBorder(10,10,5,10));

    JPanel inner = new JPanel();
    contentPane.add(inner, BorderLayout.CENTER);

    // Three rows of label and input pairs, with 10 pixels between rows; components fill the grid
    // in the order they are added.
    inner.setLayout(new GridLayout(3,2,0,10));

    JLabel lblName = new JLabel("Data name:");
    JLabel lblUnit = new JLabel("Unit Type:");
    JLabel lblLog  = new JLabel("Log Type:");

    jtfName = new JTextField();
    jcbLogType = new JComboBox(convert(logs));
    jcbUnitType  = new JComboBox(convert(types));

    inner.add(lblName);
    inner.add(jtfName);

    inner.add(lblUnit);
    inner.add(jcbUnitType);

    inner.add(lblLog);
    inner.add(jcbLogType);

    //Buttons
    FlowLayout fl = new FlowLayout(FlowLayout.CENTER);
    JPanel buttons = new JPanel(fl);
    contentPane.add(buttons, BorderLayout.SOUTH);
    JButton btn = new JButton("Ok");
    btn.addActionListener(new ActionListener()
       { public void actionPerformed(ActionEvent e)
	   {
		  okPressed();
	    }
       });
    buttons.add(btn);

    setContentPane(contentPane);
  }

  protected RecordDescriptionWrapper[] convert(RecordDescription[] inR)
  {
    RecordDescriptionWrapper[] wrappers = new RecordDescriptionWrapper[inR.length];
    for(int i = 0; i < inR.length; i++)
    {
      wrappers[i] = new RecordDescriptionWrapper(inR[i]);
    }
    return wrappers;
  }

  protected void okPressed()
  {
	// The text is stored before the check, so after a rejected attempt getDataName returns the
	// empty string.
	mName = jtfName.getText();
    if(mName.equals(""))
    {
      JOptionPane.showMessageDialog(this,
	      ErrorMessages.getInstance().getProperty("SIM_JRD_NAME_EMPTY"),
	      "Error",
	      JOptionPane.ERROR_MESSAGE);
	      jtfName.requestFocus();
      return;
    }

    // The casts hold because both combo boxes are filled only with wrappers from convert.
    mUnitTypeID = (
	   (RecordDescriptionWrapper) jcbUnitType.getSelectedItem()).getID();

	mLogTypeID = (
	   (RecordDescriptionWrapper) jcbLogType.getSelectedItem()).getID();

    // Hiding the modal dialog lets the call that showed it return.
    setVisible(false);
  }
}
