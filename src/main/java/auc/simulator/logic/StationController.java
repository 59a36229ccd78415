/*
 * Drives the station side of a simulated job: it lets the user pick an active job, serves that
 * job's plan and stores the data the platform sends back. beginJob fetches the active jobs,
 * records the chosen one with setActiveJobID, draws its field and starts the platform;
 * getJobPlanData then reads the plan for that same mJobID. uploadAllJobRealData fetches the lookup
 * lists, keeps the raw data in fields and queues run on the event dispatch thread, which shows the
 * data form and writes everything to the database. All of them share one DBServer opened on first
 * use and report failures in error dialogs.
 */
package auc.simulator.logic;

import auc.database.DBClient;
import auc.database.server.DBConnectException;
import auc.database.server.DBReadException;
import auc.database.server.DBServer;
import auc.database.server.DBUpdateException;
import auc.database.server.FileOpenException;
import auc.database.server.FileReadException;
import auc.database.server.FileWriteException;
import auc.database.server.Job;
import auc.database.server.RecordDescription;
import auc.exception.ErrorMessages;
import auc.exception.ServerNotFoundException;
import auc.simulator.JobRealDataFormDialog;
import auc.simulator.SimulatorDrawingPanel;
import auc.simulator.SimulatorMenu;
import auc.simulator.SimulatorProperties;
import auc.station.server.Point;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The StationController class is a controller on the station side.
 * It lets the user choose a job, provides the job plan data and
 * stores the data received from the platform in the database.
 * <P>
 * This class is a singleton class.
 * <P>
 * 
 * @see Runnable 
 * @see SwingUtilities
 */
public class StationController implements Runnable
{
    /** this class is the singleton implementation */
    protected static StationController stationController = null;

    /** the main frame of the program */
    protected JFrame mMainFrame = null;

    /** the active job, used to get data for a specific job */
    protected long mJobID;

    /** dialog for getting the current values and adjusting them */
    protected JobRealDataFormDialog dialog = null;

    /** all previously existing log types */
    protected RecordDescription[] mLogTypes = null;

    /** all previously existing amount units */
    protected RecordDescription[] mUnitTypes = null;

    /**  raw data received from the platform */
    protected byte[] platformData = null;

    /** database server interface. */
    protected DBServer dbserver = null;

    /** ends the job, after its data is stored or when it cannot be */
    protected Runnable jobEnd = new Runnable()
    {
        public void run()
        {
            if ( !SimulatorMenu.instance().getOperatorAction().isEnabled() )
            {
                SimulatorMenu.instance().jobEnded();
            }
        }
    };

    /**
     * A protected constructor for the singleton class.
     */
    protected StationController() 
    {
    }

    /**
     * A method to allow the singleton to be used in the subclasses.
     * @return StationController singleton object
     */   
    public static StationController getInstance()
    {
        // Created on the first call and returned on every later one; the constructor is protected
        // so subclasses can still extend the class.
        if ( stationController == null )
        { 
            stationController = new StationController();
        }
        return stationController;
    }

    /**
     * a method to make a different jobID as an active.
     * @param jobID jobID to set as an active
     */
    public void setActiveJobID( long jobID ) 
    {
        // getJobPlanData and run both work on this ID, so it has to be set before either is used.
        this.mJobID = jobID;
    }


    /**
     * This method is a part of Runnable interface.
     * 
     * Show the dialog for the real data and insert the data
     * from the platform into the database.
     * 
     * @see JOptionPane
     * @see JobRealDataFormDialog
     */
    public void run()
    {
        // Uses the lookup lists and platform data stored by uploadAllJobRealData, which queues
        // this method only after it has filled them.
        Properties errorMessages = ErrorMessages.getInstance();
        try
        {
            // connect to the server if the server is not available
            if ( this.dbserver == null )
            {
                // The connection is opened once and reused by every method; it stays null if
                // DBClient throws.
                this.dbserver = DBClient.getDBServer();
            }

            // show the dialog
            dialog = new JobRealDataFormDialog( 
                    mMainFrame , mLogTypes, mUnitTypes );
            dialog.show();
            // Writes the name, log type and unit type chosen in the dialog, together with the raw
            // platform bytes, for the active job.
            this.dbserver.updateJobRealData( mJobID, dialog.getDataName(), 
                    dialog.getLogTypeID(), dialog.getUnitTypeID(), this.platformData );
        }

        catch ( DBUpdateException e )
        {
            // show error message and print stack trace
            JOptionPane.showMessageDialog( mMainFrame, 
                    errorMessages.getProperty( "DB_UPDATE_FAILED" ),
                    "Error", 
                    JOptionPane.ERROR_MESSAGE );
            e.printStackTrace();
        }
        catch ( FileWriteException e )
        {
            // This method is queued with invokeLater by uploadAllJobRealData, so its error dialogs
            // are shown directly instead of through ErrorDialog; any caught failure skips the
            // update.
            JOptionPane.showMessageDialog( mMainFrame, 
                    errorMessages.getProperty( "DB_FILE_WRITE_FAILED" ),
                    "Error", 
                    JOptionPane.ERROR_MESSAGE );
            e.printStackTrace();
        }
        catch ( ServerNotFoundException e )
        {
            JOptionPane.showMessageDialog( mMainFrame, 
                    errorMessages.getProperty( "DB_SERVER_NOTFOUND" ),
                    "Error", 
                    JOptionPane.ERROR_MESSAGE );
            e.printStackTrace();
        }
        catch ( DBConnectException e )
        {
            // show error message and print stack trace
            JOptionPane.showMessageDialog( mMainFrame, 
                    errorMessages.getProperty( "DB_CONNECT_FAILED" ),
                    "Error", 
                    JOptionPane.ERROR_MESSAGE );
            e.printStackTrace();
        }
        // remove the mark that we are busy with the job; after Manual, Start Job is open already
        // and the operator may hand control back to Auto
        jobEnd.run();
    }

    /**
     * Get predefined job plan from the database, 
     * and return all text inside the plan.
     * 
     * @return a reader for reading the data from the job plan
     * @see InputStreamReader
     * @see ByteArrayInputStream 
     */
    public Reader getJobPlanData()
    {
        // result buffer to return
        InputStreamReader inputStreamReader = null;

        // Returns null when any of the caught errors occurs, so callers must check the result; the
        // error dialog is queued rather than shown here.
        Properties errorMessages = ErrorMessages.getInstance();
        try
        {
            // connect to the server if the server is not available
            if ( this.dbserver == null )
            {
                this.dbserver = DBClient.getDBServer();
            }

            // Reads the plan of the job set by setActiveJobID; the reader decodes the bytes with
            // the platform default charset.
            byte[] data = this.dbserver.getJobPlanData( mJobID );
            inputStreamReader = new InputStreamReader( 
                             new ByteArrayInputStream( data ) );
        }

        // system was unable to read from the database server
        catch ( DBReadException e )
        {
            // wrap the error dialog in another method to be able to 
            // show it from another thread 
            SwingUtilities.invokeLater( new ErrorDialog(
                        errorMessages.getProperty( "DB_READ_FAILED" ) ) );
            e.printStackTrace();
        }
        // the server could not read a file
        catch ( FileReadException e )
        {
            SwingUtilities.invokeLater( new ErrorDialog(
                        errorMessages.getProperty( "DB_FILE_READ_FAILED" ) ) );
            e.printStackTrace();
        }
        // the server could not open a file
        catch ( FileOpenException e )
        {
            SwingUtilities.invokeLater( new ErrorDialog(
                        errorMessages.getProperty( "DB_FILE_OPEN_FAILED" ) ) );
            e.printStackTrace();
        }
        catch ( ServerNotFoundException e )
        {
            SwingUtilities.invokeLater( new ErrorDialog(
                        errorMessages.getProperty( "DB_SERVER_NOTFOUND" ) ) );
            e.printStackTrace();
        }
        catch ( DBConnectException e )
        {
            // show error message and print stack trace
            SwingUtilities.invokeLater( new ErrorDialog(
                        errorMessages.getProperty( "DB_CONNECT_FAILED" ) ) );
            e.printStackTrace();
        }

        return inputStreamReader;
    }

    /**
     * Get all active jobs and let the user choose one.
     * Make the chosen job active, draw its field and start the platform.
     * 
     * @see JOptionPane
     * @see SimulatorDrawingPanel
     */
    public void beginJob( SimulatorDrawingPanel drawingArea )
    {
        Properties errorMessages = ErrorMessages.getInstance();
        try
        {   
            // Every path that opens the progress indicator, including each catch below, later
            // calls transferCompleted to close it.
            drawingArea.showProgressIndicator();

            // connect to the server if the server is not available
            if ( this.dbserver == null )
            {
                this.dbserver = DBClient.getDBServer();
            }

            // get all available jobs 
            Job[] jobs = this.dbserver.getActiveAPIJobs(); 

            drawingArea.transferCompleted();

            // exit if no jobs 
            if ( jobs.length == 0 )
            {
                // No active jobs: the user is told so and nothing is drawn.
                JOptionPane.showMessageDialog( 
                        mMainFrame,
                        SimulatorProperties.getInstance().getProperty(
                            "SIMULATOR_API_JOBS_NOTFOUND" ),
                        "Information",
                        JOptionPane.INFORMATION_MESSAGE );
                return;
            }

            // else show job selection dialog
            else
            {
                // build a name tab for job selection dialog
                RecordDescriptionWrapper[] titles = 
                    new RecordDescriptionWrapper[jobs.length]; 

                // The wrappers make the selection dialog list job names while keeping each job's
                // ID for the lookup below.
                for ( int i = 0; i < jobs.length; ++i )
                {
                    titles[i] = new RecordDescriptionWrapper(
                            new RecordDescription( 
                                jobs[i].jobID, jobs[i].jobName ) );
                }

                // select the job by its name
                RecordDescriptionWrapper job = 
                    (RecordDescriptionWrapper) JOptionPane.showInputDialog( 
                            mMainFrame, "Job: ", "Select a Job",
                            JOptionPane.QUESTION_MESSAGE, 
                            null, titles, titles[0] );

                // if we had chosen the job than proceed
                if ( job != null )
                {
                    // draw the station
                    drawingArea.drawStation();

                    // find the chosen job
                    int i = 0;
                    // showInputDialog returns one of the titles or null on cancel, so a matching
                    // ID always exists and the loop stays inside the array; with duplicate IDs the
                    // first match wins.
                    while ( job.getID() != jobs[i].jobID )
                    {
                        ++i;
                    }

                    // show progress while the field is loaded
                    drawingArea.showProgressIndicator();

                    // set the jobID as an active
                    this.setActiveJobID( jobs[i].jobID );

                    // The field is looked up by the chosen job's fieldID, not by its job ID.
                    RecordDescription fieldDescription =  
                        this.dbserver.getFieldDescription( jobs[i].fieldID );

                    // draw the field 
                    drawingArea.drawField( 
                            this.dbserver, fieldDescription );

                    // The platform is started only after the station and field are drawn and the
                    // active job ID is set.
                    drawingArea.transferCompleted();

                    // start the platform
                    drawingArea.beginAPIJob();
                }
            }
        }
        // station server is not available to connect to
        catch ( ServerNotFoundException e )
        {
            // Each handler closes the progress indicator, shows the message for its error and
            // prints the stack trace.
            drawingArea.transferCompleted();
            JOptionPane.showMessageDialog( mMainFrame, 
                    errorMessages.getProperty( "DB_SERVER_NOTFOUND" ),
                    "Error", 
                    JOptionPane.ERROR_MESSAGE );
            e.printStackTrace();
        }
        catch ( DBConnectException e )
        {
            drawingArea.transferCompleted();
            JOptionPane.showMessageDialog( mMainFrame, 
                    errorMessages.getProperty( "DB_CONNECT_FAILED" ),
                    "Error", 
                    JOptionPane.ERROR_MESSAGE );
            e.printStackTrace();
        }
        // system was unable to read from the database server
        catch ( DBReadException e )
        {
            drawingArea.transferCompleted();
            JOptionPane.showMessageDialog( mMainFrame, 
                    errorMessages.getProperty( "DB_READ_FAILED" ),
                    "Error", 
                    JOptionPane.ERROR_MESSAGE );
            e.printStackTrace();
        }
        // the server is not able to open a file
        catch ( FileOpenException e )
        {
            drawingArea.transferCompleted();
            JOptionPane.showMessageDialog( mMainFrame, 
                    errorMessages.getProperty( "DB_FILE_OPEN_FAILED" ),
                    "Error", 
                    JOptionPane.ERROR_MESSAGE );
            e.printStackTrace();
        }
        // the server is not able to read a file
        catch ( FileReadException e )
        {
            drawingArea.transferCompleted();
            JOptionPane.showMessageDialog( mMainFrame, 
                    errorMessages.getProperty( "DB_FILE_READ_FAILED" ),
                    "Error", 
                    JOptionPane.ERROR_MESSAGE );
            e.printStackTrace();
        }
        catch ( Exception e )
        {
            // Any other exception, including runtime exceptions, ends here with a generic message.
            drawingArea.transferCompleted();
            JOptionPane.showMessageDialog( mMainFrame, 
                    errorMessages.getProperty( "DB_UNKNOWN" ),
                    "Error", JOptionPane.ERROR_MESSAGE );
            e.printStackTrace();
        }
    }


    /**
     * Get log types and amount units from the database, keep the data
     * from the platform and let the dialog insert it into the database.
     * 
     * @param data the data to store in the database
     * @see JOptionPane
     */

    public void uploadAllJobRealData( byte[] data )
    {
        Properties errorMessages = ErrorMessages.getInstance();
        // Both lookup lists are fetched before the data is stored and run is queued; if a fetch
        // fails, run is not queued, the new data is not stored and jobEnd ends the job.
        try
        {
            // connect to the server if the server is not available
            if ( this.dbserver == null )
            {
                this.dbserver = DBClient.getDBServer();
            }

            // get all possible log types 
            this.mLogTypes = this.dbserver.getLogTypes();

            // get all available units
            this.mUnitTypes = this.dbserver.getAmountUnitTypes();

            // get data from the platform to show in the dialog
            this.platformData = data;

            // wait for confirmation to update the database 
            SwingUtilities.invokeLater( this );

        }
        // station server is not available to connect with
        catch ( ServerNotFoundException e )
        {
            // show message and print stack trace
            SwingUtilities.invokeLater( new ErrorDialog(
                errorMessages.getProperty( "DB_SERVER_NOTFOUND" )) );
            SwingUtilities.invokeLater( jobEnd );
            // Errors are queued through ErrorDialog so the dialog opens on the event dispatch
            // thread whichever thread called this method.
            e.printStackTrace();
        }
        catch ( DBConnectException e )
        {
            SwingUtilities.invokeLater( new ErrorDialog(
                        errorMessages.getProperty( "DB_CONNECT_FAILED" )) );
            SwingUtilities.invokeLater( jobEnd );
            e.printStackTrace();
        }
        // system was unable to read from the database server
        catch ( DBReadException e )
        {
            SwingUtilities.invokeLater( new ErrorDialog(
                        errorMessages.getProperty( "DB_READ_FAILED" )) );
            SwingUtilities.invokeLater( jobEnd );
            e.printStackTrace();
        }
    }
    
    /**
     * Get real data that was collected from the platform only 
     * before user stopped platform.
     * @param data
     * @param lastPosition
     */
    public void uploadCollectedJobRealData( byte[] data, Point lastPosition )
    {
        uploadAllJobRealData( data );
    }
    

    /**
     * Start a job chosen by the user.
     * 
     * @see #beginJob(SimulatorDrawingPanel)
     */
    public void autoPlatformControl( SimulatorDrawingPanel drawingArea )
    {
        beginJob( drawingArea );
    }

    

    /**
     * Set main frame of simulation program
     * @param mainFrame
     */
    public void setMainFrame(JFrame mainFrame)
    {
       mMainFrame = mainFrame;
    }

    /**
     * A helper class for showing an error dialog.
     * Created to be executed on the event dispatch thread.
     */
    protected class ErrorDialog implements Runnable
    {
        /** a message to show in the dialog */
        protected String message = null;
        
        /**
         * Constructor, taking the message.
         * @param message message to display
         */
        public ErrorDialog( String message )
        {
            this.message = message;
        }
        
        /**
         * Called asynchronously on the event dispatch thread.
         */
        public void run()
        {
            // mMainFrame is read when the dialog is finally shown, not when the error was queued,
            // so the message can appear after the method that queued it has returned.
            JOptionPane.showMessageDialog( mMainFrame, 
                message,
                "Error", 
                JOptionPane.ERROR_MESSAGE );
        }
    }
}
