/*
 * Starts the application. main builds one Simulator, whose constructor starts the station server
 * on its own thread and then assembles the main frame from the SimulatorMenu singleton, a
 * MainSimulatorPanel, the status bar and a toolbar, and shows it. The static simulator field is
 * assigned only after the constructor returns, so getInstance yields null to anything that calls
 * it during construction. Closing the window ends the whole process through exit.
 */
package auc.simulator;

import auc.simulator.logic.StationController;
import auc.station.StationServerRunner;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

/**
 * The main class of the simulator application.
 * It contains main static method.
 */

public class Simulator {
        
    private JPanel mContentPane = new JPanel();

    private MainSimulatorPanel mMainSimulatorPanel;

  private MainSimulatorFrame mMainSimulatorFrame;
    
    private SimulatorToolBar mSimulatorToolBar = new SimulatorToolBar();
    
    static Simulator simulator;
    
    private SimulatorDrawingPanel simulatorDrawingPanel;
    
    protected Thread stationServerThread = null;
    
    public Simulator() {
        // Started before any window is built, so the station server is already running while the
        // GUI comes up.
        stationServerThread = StationServerRunner.runConcurently();
       
        SimulatorMenu.instance();
        // Main simulator panel and main simulator frame
        mMainSimulatorPanel = new MainSimulatorPanel();
        mMainSimulatorFrame = new MainSimulatorFrame(SimulatorProperties.getInstance().
                getProperty("SIMULATOR_FRAME_TITLE"));
        
        mMainSimulatorFrame.getRootPane().setJMenuBar(SimulatorMenu.instance().getMenuBar());
        
        SimulatorMenu.instance().setMainSimulatorPanel(mMainSimulatorPanel);
        
        mContentPane.setLayout(new BorderLayout());
        // The panel fills the center and the status bar the bottom; createToolbar later puts the
        // toolbar in the north slot of the same BorderLayout.
        mContentPane.add(mMainSimulatorPanel, BorderLayout.CENTER);
        mContentPane.add(StatusBar.getStatusBar(), BorderLayout.SOUTH);
        mMainSimulatorFrame.setContentPane(mContentPane);
        
        createToolbar();
        
        // Setting up main frames icon, size and events
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        mMainSimulatorFrame.setIconImage(toolkit.getImage(
                IconPaths.getInstance().getProperty("SIMULATOR_APP_ICON")));
        
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // The frame is sized to the whole screen and then made non-resizable below, so its size
        // stays fixed at the screen dimensions.
        mMainSimulatorFrame.setSize(d.width,d.height);
        
        mMainSimulatorFrame.addWindowListener(new WindowAdapter()  {
            public void windowClosing(WindowEvent e)  {
                exit() ;
            }
        }) ;
        
        StationController.getInstance().setMainFrame(mMainSimulatorFrame);
        mMainSimulatorFrame.setResizable(false);
        mMainSimulatorFrame.show();
    }
    
    /**
     * Main method.
     * Creates the simulator instance and shows the main simulator frame.
     */    
    public static void main(String[] args) {
        // Creating simulator
      simulator = new Simulator();
    }
    
    /**
     * Returns the instance of simulator.
     */
    public static Simulator getInstance() {
        return simulator;
    }
    
    /**
     * Closes application.
     */
    public void exit() {
        System.exit(0);
    }
    
    /**
     * Sets ups simulator toolbar.
     */
    private void createToolbar() {
        SimulatorMenu.instance().setupToolBar(mSimulatorToolBar);
        mContentPane.add(mSimulatorToolBar, BorderLayout.NORTH);
    }    
}
