/*
 * Serves the CORBA database operations by running SQL from database.properties over an ODBC
 * connection. Each query template gets an ID filled in by ParameterParser. Result rows become
 * RecordDescription or Job arrays, or the query yields a file path whose bytes are returned. One
 * connection is opened lazily by connectToDB with autocommit off, and every method shares it.
 * updateJobRealData writes a file first, then inserts a record and commits, deleting the file if
 * the database step fails.
 */
package auc.database;

import auc.database.server.DBConnectException;
import auc.database.server.DBReadException;
import auc.database.server.DBUpdateException;
import auc.database.server.FileOpenException;
import auc.database.server.FileReadException;
import auc.database.server.FileWriteException;
import auc.database.server.Job;
import auc.database.server.RecordDescription;
import auc.database.server._DBServerImplBase;
import auc.exception.ErrorMessages;
import auc.utility.ParameterParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

public class DBServerImpl extends _DBServerImplBase {
	
	/**
	 * Null until the first method needs it; connectToDB sets it and turns autocommit off, so
	 * writes must call commit.
	 */
	protected Connection databaseConnection = null;
	
	/*
	 * @see auc.database.server.DBServerOperations#getSubFields(long)
	 */	
	public RecordDescription[] getSubFields(long fieldID) throws DBConnectException, DBReadException {
		System.out.println("getSubFields called with fieldID "+fieldID);
		// Get the properties
		DatabaseProperties props = DatabaseProperties.getInstance();
		return getRecordsByID(props.getProperty(props.SUBFIELDS_QUERY), fieldID);
	}
	
	
	/*
	 * @see auc.database.server.DBServerOperations#getFields()
	 */	
	public RecordDescription[] getFields() throws DBConnectException, DBReadException {
		// Reuses the subfield query with ID 0 filled in.
		return getSubFields(0);
	}
	
	
	/*
	 * @see auc.database.server.DBServerOperations#getFieldDescription(long)
	 */	
	public RecordDescription getFieldDescription(long id) throws DBConnectException, DBReadException {
		System.out.println("getFieldDescription called with fieldID "+id);
		Properties props = null;
		props = DatabaseProperties.getInstance();
		// Takes the first row only; an empty result is a read failure.
		RecordDescription[] records = getRecordsByID(props.getProperty(DatabaseProperties.FILE_DESCRIPTION_QUERY), id);
		if (records.length == 0) {
			throw new DBReadException();
		}
		return records[0];
	}

	
	/*
	 * @see auc.database.server.DBServerOperations#getFieldData(long)
	 */	
	public byte[] getFieldData(long fieldId) throws DBConnectException, DBReadException, FileOpenException, FileReadException {
		// The query with fieldId filled in must return a file path; the bytes of that file are
		// returned.
		return getFileAsByteArray(ParameterParser.replaceParameter(DatabaseProperties.getInstance().getProperty(DatabaseProperties.FIELD_DATA_QUERY), fieldId));
	}
	
	
	/*
	 * @see auc.database.server.DBServerOperations#getExclusionZones(long)
	 */	
	public RecordDescription[] getExclusionZones(long fieldID) throws DBConnectException, DBReadException {
		System.out.println("getExclusionZones called with fieldID "+fieldID);
		Properties props = DatabaseProperties.getInstance();
		return getRecordsByID(props.getProperty(DatabaseProperties.EXCLUSION_ZONES_QUERY), fieldID);
	}


	/*
	 * @see auc.database.server.DBServerOperations#getExclusionZoneData(long)
	 */	
	public byte[] getExclusionZoneData(long exclusionZoneId) throws DBConnectException, DBReadException, FileOpenException, FileReadException {
		return getFileAsByteArray(ParameterParser.replaceParameter(DatabaseProperties.getInstance().getProperty(DatabaseProperties.EXCLUSION_DATA_QUERY), exclusionZoneId));
	}


	/*
	 * @see auc.database.server.DBServerOperations#getActiveAPIJobs()
	 */	
	public Job[] getActiveAPIJobs() throws DBConnectException, DBReadException {
		System.out.println("getActiveAPIJobs called");
		Statement statement = null;
		Properties props = DatabaseProperties.getInstance();
		if (databaseConnection == null) {
			connectToDB();
		}
		try {
			statement = databaseConnection.createStatement();
			ResultSet rs = statement.executeQuery(props.getProperty(DatabaseProperties.ACTIVE_API_JOBS_QUERY));
			Vector jobsVector = new Vector();
			while (rs.next()) {
				// Column order must match the Job constructor: a long, a string, then three longs.
				jobsVector.add(new Job(rs.getLong(1), rs.getString(2), rs.getLong(3), rs.getLong(4), rs.getLong(5)));
			}
			// Copies into a typed array; no rows gives a zero-length array.
			Job[] jobs = new Job[jobsVector.size()];
			jobsVector.toArray(jobs);
			statement.close();
			return jobs;
		}
		catch (SQLException e) {
			e.printStackTrace();
			throw new DBReadException();
		}		
	}

	
	/*
	 * @see auc.database.server.DBServerOperations#updateJobRealData(long, String, long, long, byte[])
	 */	
	public void updateJobRealData(long jobId, String jobName, long logTypeId, long unitTypeId, byte[] jrdContent) throws DBConnectException, DBUpdateException, FileWriteException {
		System.out.println("updateJobRealData called");

		File file = null;
		String fileName = null;

		Properties props = DatabaseProperties.getInstance();
		try {
			// Create a new file for JRD data
			String dirName = props.getProperty(DatabaseProperties.JRD_FILE_DIRECTORY).trim();
			File dir = new File(dirName);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Built from the job ID and name, for example 42 and "north" give "42_north".
			fileName = String.valueOf(jobId)+"_"+jobName;
			// Rejects names containing path separators: for "42_a/b", getName() returns "b", which
			// differs, so the write is refused.
			if (!new File(fileName).getName().equals(fileName)) {
				System.err.println("Invalid file name for JRD data: "+fileName);
				throw new FileWriteException();
			}
			file = new File(dirName, fileName);
			// Avoids overwriting an earlier file: if "42_north" exists it tries "42_north_1", then
			// "42_north_2", and so on.
			int i = 0;
			while (file.exists()) {
				i++;
				file = new File(dirName, fileName+"_"+i);
			}
			System.out.println("writing data to a file "+file.getAbsolutePath());
			try (FileOutputStream outputStream = new FileOutputStream(file)) {
				outputStream.write(jrdContent);
				outputStream.flush();
			}
			
			// Create a record into the database

			if (databaseConnection == null) {
				connectToDB();
			}
			try (Statement statement = databaseConnection.createStatement()) {
				// Template parameters are filled in the order job name, job ID, log type ID,
				// unit type ID, file name, and both text values have their quotes doubled.
				String query = ParameterParser.replaceParameters(props.getProperty(DatabaseProperties.JRD_INSERT_QUERY), new String[]{escapeSql(jobName), String.valueOf(jobId), String.valueOf(logTypeId), String.valueOf(unitTypeId), escapeSql(file.getName())});
				databaseConnection.getAutoCommit();
				statement.executeUpdate(query);
				// Needed because connectToDB disables autocommit; without it the insert would not
				// be committed.
				databaseConnection.commit();
			}
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new FileWriteException();
		}
		catch (IOException e) {
			e.printStackTrace();
			throw new FileWriteException();
		}
		catch (DBConnectException e) {
			// Removes the file just written so a failed connection leaves no file without a
			// matching record.
			file.delete();
			throw e;
		}
		catch (SQLException e) {
			e.printStackTrace();
			file.delete();
			throw new DBUpdateException();
		}
	}
	
	/**
	 * Doubles single quotes so the value can be placed inside an SQL string literal.
	 */
	private static String escapeSql(String value) {
		// For example O'Hara becomes O''Hara; null is passed through unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
		
	/* 
	 * @see auc.database.server.DBServerOperations#getJobPlanData(long)
	 */	
	public byte[] getJobPlanData(long jobId) throws DBConnectException, DBReadException, FileOpenException, FileReadException {
		System.out.println("getJobPlanData called");
		return getFileAsByteArray(ParameterParser.replaceParameter(DatabaseProperties.getInstance().getProperty(DatabaseProperties.JOB_PLAN_DATA_QUERY), jobId));
	}


	/* 
	 * @see auc.database.server.DBServerOperations#getLogTypes()
	 */	
	public RecordDescription[] getLogTypes() throws DBConnectException, DBReadException {
		System.out.println("getLogTypes called");
		Properties props = DatabaseProperties.getInstance();
		return getRecordsByID(props.getProperty(DatabaseProperties.LOG_TYPES_QUERY));
	}


	/*
	 * @see auc.database.server.DBServerOperations#getAmountUnitTypes()
	 */	
	public RecordDescription[] getAmountUnitTypes() throws DBConnectException, DBReadException {
		System.out.println("getAmountUnitTypes called");
		Properties props = DatabaseProperties.getInstance();
		return getRecordsByID(props.getProperty(DatabaseProperties.AMOUNTUNIT_TYPES_QUERY));
	}

	
	/**
	 * Creates a connection to the database
	 */
	protected void connectToDB() throws DBConnectException {
		DatabaseProperties props = DatabaseProperties.getInstance();
		try {
			// Loads the JDBC-ODBC bridge driver class so DriverManager can open the "jdbc:odbc:"
			// URL below.
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			try {
				// The data source name comes from the DB_NAME property, with an empty user name
				// and password.
				databaseConnection = DriverManager.getConnection("jdbc:odbc:"+props.getProperty(props.DB_NAME), "", "");
				databaseConnection.setAutoCommit(false);
			}
			catch (SQLException e) {
				e.printStackTrace();
				throw new DBConnectException();
			}
		} catch (ClassNotFoundException e) {
			System.err.println(ErrorMessages.getInstance().getProperty("ODBC_DRIVER_NOTFOUND"));
			e.printStackTrace();
			throw new DBConnectException();
		}
	}


	/**
	 * Executes a query with the given ID filled in and constructs an array from received records.
	 */
	protected RecordDescription[] getRecordsByID(String pQuery, long pID) throws DBConnectException, DBReadException {
		return getRecordsByID(pQuery, pID, true);
	}
	/**
	 * Overloading of the same method. The query is executed as it is, without an ID.
	 */
	protected RecordDescription[] getRecordsByID(String pQuery) throws DBConnectException, DBReadException {
		// pID is ignored because useID is false.
		return getRecordsByID(pQuery, 0, false);		
	}
	/**
	 * Read from odbc database.
	 */
	protected RecordDescription[] getRecordsByID(String pQuery, long pID, boolean useID) throws DBConnectException, DBReadException {
		Statement statement = null;
		DatabaseProperties.getInstance();
		if (databaseConnection == null) {
			connectToDB();
		}
		try {
			statement = databaseConnection.createStatement();
			if (useID) {
				// Only when useID is set is the ID substituted into the template; otherwise the
				// query runs unchanged.
				pQuery = ParameterParser.replaceParameter(pQuery, pID);
			}	
			ResultSet rs = statement.executeQuery(pQuery);
			Vector rsVector = new Vector();
			while (rs.next()) {
				// Column 1 must be a long ID and column 2 a string description.
				rsVector.add(new RecordDescription(rs.getLong(1), rs.getString(2)));
			}
			RecordDescription[] records = new RecordDescription[rsVector.size()];
			rsVector.toArray(records);
			statement.close();
			return records;			
		}
		catch (SQLException e) {
			e.printStackTrace();
			throw new DBReadException();
		}		
	}


	/**
	 * Executes a query and constructs a byte stream from a file specified by the query. Query should result a file path. 
	 */
	protected byte[] getFileAsByteArray(String query) throws DBConnectException, DBReadException, FileOpenException, FileReadException {
		Statement statement = null;
		DatabaseProperties.getInstance();
		if (databaseConnection == null) {
			connectToDB();
		}
		try {
			statement = databaseConnection.createStatement();
			ResultSet rs = statement.executeQuery(query);
			// Only the first row is used; when there are no rows an empty byte array is returned
			// rather than an exception.
			if (rs.next()) {
				// Read file into byte stream
				String fileName = rs.getString(1);
				statement.close();
				System.out.println("Transfering field data from file "+fileName);
				File inputFile = new File(fileName);
				try (FileInputStream inputStream = new FileInputStream(inputFile)) {
					// The buffer is sized to the file length cast to int, and the file is read
					// with a single read call.
					byte[] readBuffer = new byte[(int)inputFile.length()];
					inputStream.read(readBuffer);
					return readBuffer;
				}
			} else {
				statement.close();
				return new byte[]{};
			}
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new FileOpenException();
		}
		catch (IOException e) {
			e.printStackTrace();
			throw new FileReadException();
		}
		catch (SQLException e) {
			e.printStackTrace();
			throw new DBReadException();
		}		
	}
}
