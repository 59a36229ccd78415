/*
 * Builds the application's single menu bar and the Swing actions behind it, and reuses the view
 * actions as toolbar buttons. The private constructor calls createMenu only after every field
 * initializer has run, so the icons and actions it adds already exist. Labels, mnemonics and
 * tooltips all come from MenuProperties lookups. The view, manager, options and operator actions
 * forward to the static main panel, which setMainSimulatorPanel must supply before any of them
 * fires. Start Job, Manual and Auto enable and disable one another as a small job state machine,
 * and jobEnded resets it.
 */
package auc.simulator;

import auc.simulator.logic.StationController;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class SimulatorMenu {

    /**
     * Static, so the anonymous actions reach the panel through the class. It stays null until
     * setMainSimulatorPanel is called, and any action that uses it before then throws
     * NullPointerException.
     */
    static MainSimulatorPanel mMainSimulatorPanel;

    private Toolkit defaultToolkit = Toolkit.getDefaultToolkit();

    private static SimulatorMenu mInstance;

    private MenuProperties menuProps = MenuProperties.getInstance();

    private IconPaths iconPaths = IconPaths.getInstance();

    /**
     * Java runs field initializers in textual order. These icons come after iconPaths and before
     * the actions, so each icon exists by the time the action that shows it is built.
     */
    private Icon iZoomIn = new ImageIcon(defaultToolkit.getImage( iconPaths.getProperty("MENU_ZOOMIN")));
    private Icon iZoomOut = new ImageIcon(defaultToolkit.getImage(iconPaths.getProperty("MENU_ZOOMOUT")));
    private Icon iFlatten = new ImageIcon(defaultToolkit.getImage(iconPaths.getProperty("MENU_FLATTEN")));
    private Icon iDisplaySelected = new ImageIcon(defaultToolkit.getImage(iconPaths.getProperty("MENU_DISPLAY_SELECTED")));
    private Icon iUp = new ImageIcon(defaultToolkit.getImage(iconPaths.getProperty("MENU_UP")));

    private JMenuBar menuBar;
    private JMenu fileMenu;
    private JMenu viewMenu;
    private JMenu managerMenu;
    private JMenu operatorMenu;
    private JMenu optionsMenu;
    private JMenu helpMenu;

    /**
     * Holds the items returned by JMenu.add(Action); each item follows its action's name, icon and
     * enabled state.
     */
    private JMenuItem exitItem,
            zoomInItem,
	        zoomOutItem,
            displaySelectedItem,
            upItem,
            flattenItem,
            manageDatabaseItem,
            startJobItem,
            goManualItem,
            goAutoItem,
            aboutItem, fieldStarAppPathItem;

    public void setMainSimulatorPanel(MainSimulatorPanel p) {
        mMainSimulatorPanel = p;
    }

    /**
     * Lazily creates the one instance on the first call, which also builds the whole menu; later
     * calls return the same object.
     */
    public static SimulatorMenu instance() {
        if (mInstance == null) {
            mInstance = new SimulatorMenu();
        }
        return mInstance;
    }

    private SimulatorMenu() {
        createMenu();
    }

    public JMenuBar getMenuBar() {
        return menuBar;
    }

    /**
     * Every item is made from an Action, so disabling an action also greys out its menu item and
     * any toolbar button that shares it.
     */
    private void createMenu() {
        menuBar = new JMenuBar();

        //----------------
        //  File menu
        //----------------
        fileMenu = new JMenu( menuProps.getProperty("MENU_FILE") );
        fileMenu.setMnemonic( menuProps.getMnemonic("MENU_FILE_MNEMONIC") );
        menuBar.add(fileMenu);

        exitItem = fileMenu.add(aExit);
        exitItem.setMnemonic( menuProps.getMnemonic("MENU_EXIT_MNEMONIC") );

        //----------------
        //  View menu
        //----------------
        viewMenu = new JMenu( menuProps.getProperty("MENU_VIEW") );
        viewMenu.setMnemonic( menuProps.getMnemonic("MENU_VIEW_MNEMONIC") );
        menuBar.add(viewMenu);

        zoomInItem = viewMenu.add(aZoomIn);
        zoomInItem.setMnemonic(menuProps.getMnemonic("MENU_ZOOMIN_MNEMONIC"));
        zoomOutItem = viewMenu.add(aZoomOut);
        zoomOutItem.setMnemonic(menuProps.getMnemonic("MENU_ZOOMOUT_MNEMONIC"));
        viewMenu.addSeparator();
        flattenItem = viewMenu.add(aFlatten);
        flattenItem.setMnemonic(menuProps.getMnemonic("MENU_FLATTEN_MNEMONIC"));
        displaySelectedItem = viewMenu.add(aDisplaySelected);
        displaySelectedItem.setMnemonic(menuProps.getMnemonic("MENU_DISPLAY_SELECTED_MNEMONIC"));
        upItem = viewMenu.add(aUp);
        upItem.setMnemonic(menuProps.getMnemonic("MENU_UP_MNEMONIC"));

        //----------------
        //  Manager menu
        //----------------
        managerMenu = new JMenu( menuProps.getProperty("MENU_MANAGER") );
        managerMenu.setMnemonic( menuProps.getMnemonic("MENU_MANAGER_MNEMONIC") );
        menuBar.add( managerMenu );

        manageDatabaseItem = managerMenu.add( aAccessDatabase );
        manageDatabaseItem.setMnemonic( menuProps.getMnemonic("MENU_ACCESS_DB_MNEMONIC") );

        //----------------
        //  Operator menu
        //----------------
        operatorMenu = new JMenu( menuProps.getProperty("MENU_OPERATOR"));
        operatorMenu.setMnemonic( menuProps.getMnemonic("MENU_OPERATOR_MNEMONIC"));
        menuBar.add(operatorMenu);

        startJobItem = operatorMenu.add(aStartJob);
        startJobItem.setMnemonic( menuProps.getMnemonic("MENU_START_JOB_MNEMONIC") );
        operatorMenu.addSeparator();

        goManualItem = operatorMenu.add(aGoManual);
        goManualItem.setMnemonic( menuProps.getMnemonic("MENU_MANUAL_MNEMONIC") );
        // Manual and Auto start disabled, so at first only Start Job is active in the Operator
        // menu.
        aGoManual.setEnabled(false);

        goAutoItem = operatorMenu.add(aGoAuto);
        goAutoItem.setMnemonic(menuProps.getMnemonic("MENU_AUTO_MNEMONIC"));
        aGoAuto.setEnabled(false);

        //----------------
        //  Options menu
        //----------------
        optionsMenu = new JMenu( menuProps.getProperty("MENU_OPTIONS") );
        optionsMenu.setMnemonic( menuProps.getMnemonic("MENU_OPTIONS_MNEMONIC") );
        menuBar.add( optionsMenu );

        fieldStarAppPathItem = optionsMenu.add( aFieldStarAppPath );
        fieldStarAppPathItem.setMnemonic( menuProps.getMnemonic("MENU_FIELDSTAR_APP_MNEMONIC") );

        //---------------
        //  Help menu
        //---------------
        helpMenu = new JMenu( menuProps.getProperty("MENU_HELP") );
        helpMenu.setMnemonic( menuProps.getMnemonic("MENU_HELP_MNEMONIC") );
        menuBar.add( helpMenu );

        aboutItem = helpMenu.add(aAbout);
        aboutItem.setMnemonic( menuProps.getMnemonic("MENU_ABOUT_MNEMONIC") );
    }

    /**
     * Sets tooltip and long-description values on the five view actions, then adds a button for
     * each in menu order, with a separator after zoom out. The toolbar buttons and the View menu
     * items share these Action objects, so a click on either runs the same code. Swing also shows
     * the short description as a tooltip on the menu items. Each call adds a fresh set of buttons,
     * so calling it twice puts duplicates on the toolbar.
     */
    public void setupToolBar(SimulatorToolBar toolbar) {
        // Setup tooltips and constructs button for Zoom in
        aZoomIn.putValue(Action.SHORT_DESCRIPTION, menuProps.getProperty("TOOLTIP_ZOOMIN"));
        aZoomIn.putValue(Action.LONG_DESCRIPTION, menuProps.getProperty("DESCRIPTION_ZOOMIN"));
        toolbar.addAction(aZoomIn);

        // Setup tooltips and constructs button for Zoom out
        aZoomOut.putValue(Action.SHORT_DESCRIPTION, menuProps.getProperty("TOOLTIP_ZOOMOUT"));
        aZoomOut.putValue(Action.LONG_DESCRIPTION, menuProps.getProperty("DESCRIPTION_ZOOMOUT"));
        toolbar.addAction(aZoomOut);
        toolbar.addSeparator();

        // Setup tooltips and constructs button for Flatten
        aFlatten.putValue(Action.SHORT_DESCRIPTION, menuProps.getProperty("TOOLTIP_FLATTEN"));
        aFlatten.putValue(Action.LONG_DESCRIPTION, menuProps.getProperty("DESCRIPTION_FLATTEN"));
        toolbar.addAction(aFlatten);

        // Setup tooltips and constructs button for Display Selected
        aDisplaySelected.putValue(Action.SHORT_DESCRIPTION, menuProps.getProperty("TOOLTIP_DISPLAY_SELECTED"));
        aDisplaySelected.putValue(Action.LONG_DESCRIPTION, menuProps.getProperty("DESCRIPTION_DISPLAY_SELECTED"));
        toolbar.addAction(aDisplaySelected);

        // Setup tooltips and constructs button for Up
        aUp.putValue(Action.SHORT_DESCRIPTION, menuProps.getProperty("TOOLTIP_UP"));
        aUp.putValue(Action.LONG_DESCRIPTION, menuProps.getProperty("DESCRIPTION_UP"));
        toolbar.addAction(aUp);
    }

    /**
     * Delegates shutdown to the Simulator singleton and never touches the main panel, so it works
     * even before setMainSimulatorPanel has been called.
     */
    private Action aExit = new AbstractAction( menuProps.getProperty("MENU_EXIT")) {
        public void actionPerformed( ActionEvent e ) { Simulator.getInstance().exit(); }
    };

    /**
     * The zoom, flatten, display-selected and up actions carry icons for their toolbar buttons;
     * each one only forwards to the matching method on the main panel.
     */
    private Action aZoomIn = new AbstractAction( menuProps.getProperty("MENU_ZOOMIN"), iZoomIn) {
        public void actionPerformed( ActionEvent e ) { mMainSimulatorPanel.ZoomIn(); }
    };

    private Action aZoomOut = new AbstractAction( menuProps.getProperty("MENU_ZOOMOUT"), iZoomOut) {
        public void actionPerformed( ActionEvent e ) { mMainSimulatorPanel.ZoomOut(); }
    };

    private Action aFlatten = new AbstractAction( menuProps.getProperty("MENU_FLATTEN"), iFlatten) {
        public void actionPerformed( ActionEvent e ) { mMainSimulatorPanel.Flatten(); }
    };

    private Action aDisplaySelected = new AbstractAction( menuProps.getProperty("MENU_DISPLAY_SELECTED"), iDisplaySelected) {
        public void actionPerformed( ActionEvent e ) { mMainSimulatorPanel.displaySelected(); }
    };

    private Action aUp = new AbstractAction( menuProps.getProperty("MENU_UP"), iUp) {
        public void actionPerformed( ActionEvent e ) { mMainSimulatorPanel.up(); }
    };

    private Action aAccessDatabase = new AbstractAction( menuProps.getProperty("MENU_ACCESS_DB") ) {
        public void actionPerformed( ActionEvent e ) { mMainSimulatorPanel.executeManagerApplication(); }
    };

    /**
     * Returns the action object itself, so enabling or disabling it elsewhere also changes the
     * Manager menu item.
     */
    public Action getManagerAction() {
         return aAccessDatabase;
     }

    /**
     * Returns the Start Job action itself, so a caller that changes its enabled state also changes
     * the Operator menu item and takes part in the job state machine below.
     */
    public Action getOperatorAction() {
        return aStartJob;
    }

    //Operator specified actions
    //-------------------------

    Action aStartJob = new AbstractAction( menuProps.getProperty("MENU_START_JOB") ) {
        // Begins a job through StationController on the panel's drawing panel, then leaves only
        // Manual enabled: after Start Job, Start is off, Manual is on and Auto is off.
        public void actionPerformed(ActionEvent e) {
            StationController.getInstance().beginJob(mMainSimulatorPanel.getDrawingPanel());
            aStartJob.setEnabled(false);
            aGoManual.setEnabled(true);
            aGoAuto.setEnabled(false);            
        }
    };

    Action aGoManual = new AbstractAction( menuProps.getProperty("MENU_MANUAL") ) {
        public void actionPerformed(ActionEvent e) {
            // Switches the drawing panel to manual platform control, then enables Start Job and
            // Auto and disables Manual. From manual mode the operator can either start another job
            // or hand control back to automatic.
            mMainSimulatorPanel.getDrawingPanel().controlPlatformManually();
            aStartJob.setEnabled(true);
            aGoManual.setEnabled(false);
            aGoAuto.setEnabled(true);            
        }
    };

    Action aGoAuto = new AbstractAction( menuProps.getProperty("MENU_AUTO") ) {
        public void actionPerformed( ActionEvent e ) { 
            // Hands platform control to StationController, then returns to the same state as right
            // after Start Job: only Manual is enabled, so the operator can take over again.
            StationController.getInstance().autoPlatformControl(mMainSimulatorPanel.getDrawingPanel());
            aStartJob.setEnabled(false);
            aGoManual.setEnabled(true);
            aGoAuto.setEnabled(false);            
        }
    };

    /**
     * When job ends - restore actions
     */
    public void jobEnded() {
        // Restores the initial state from createMenu, with only Start Job enabled. After
        // createMenu, this is the only place where Manual and Auto are both turned off.
        aStartJob.setEnabled(true);
        aGoManual.setEnabled(false);
        aGoAuto.setEnabled(false);            
    }

    private Action aFieldStarAppPath = new AbstractAction( menuProps.getProperty("MENU_FIELDSTAR_APP") ) {
        // Like the view actions, this needs the main panel to be set; choosing the new path is
        // left entirely to the panel.
        public void actionPerformed( ActionEvent e ) { mMainSimulatorPanel.setNewFieldStarAppPath(); }
    };

    private Action aAbout = new AbstractAction( menuProps.getProperty("MENU_ABOUT") ) {
        public void actionPerformed( ActionEvent e ) {
            // Builds the dialog text from the configured frame title followed by a fixed credits
            // block. It shows the text in a plain message dialog parented on the main panel.
            StringBuffer aboutBuffer = new StringBuffer();
            aboutBuffer.append
                (   SimulatorProperties.getInstance().
                        getProperty(SimulatorProperties.SIMULATOR_FRAME_TITLE)
                );

            aboutBuffer.append("\n\nProgrammers: Alex Example and Blake Sample \n");
            aboutBuffer.append("\nRoute and geometry algorithms design and implementation:");
            aboutBuffer.append("\n         Casey Placeholder");
            aboutBuffer.append("\n         Dana Testperson");
            aboutBuffer.append("\n         Eli Mockname");
            aboutBuffer.append("\n         Frankie Demo");
            aboutBuffer.append("\n         Gale Dummy");
            aboutBuffer.append("\n\nSupervisor: Harper Q. Fictional \n");
            JOptionPane.showMessageDialog( mMainSimulatorPanel,
                aboutBuffer.toString(),
                "About",
                JOptionPane.PLAIN_MESSAGE
            );
        }
    };

}
