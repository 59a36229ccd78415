/*
 * Stand-in for the JDBC-ODBC bridge driver, which left the JDK with Java 8. It is not the bridge:
 * it accepts "jdbc:odbc:<name>" URLs and hands each connection on to an embedded H2 database for
 * that data-source name, kept in the git-ignored folder odbc/. A data source exists where the
 * script stubs/<name>.sql does; the database is created from that script on first use and kept
 * after that, so stored data outlives a restart.
 */
package sun.jdbc.odbc;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {
	private static final String PREFIX = "jdbc:odbc:";

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String name = url.substring(PREFIX.length());
		File script = new File("stubs", name + ".sql");
		if (!script.isFile()) {
			throw new SQLException("Data source name not found: " + name);
		}
		boolean created = !new File("odbc", name + ".mv.db").exists();
		Connection connection = new org.h2.Driver().connect("jdbc:h2:./odbc/" + name, new Properties());
		if (created) {
			try (Statement statement = connection.createStatement()) {
				statement.execute("RUNSCRIPT FROM '" + script.getPath() + "'");
			}
		}
		return connection;
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
