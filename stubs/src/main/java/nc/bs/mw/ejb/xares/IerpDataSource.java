/* Stand-in for the NC platform's IerpDataSource: a JDBC data source over DriverManager, no pooling. */
package nc.bs.mw.ejb.xares;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * getConnection() passes the user and password held in the JDBC properties, while the two-argument
 * form ignores them. init() loads the driver class by name. The log writer and login timeout are
 * DriverManager's process-wide settings, not held per data source as javax.sql.DataSource
 * describes.
 */
public class IerpDataSource implements DataSource {

	private String driver;

	private String url;

	private Properties jdbcProperties = new Properties();

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public void setJdbcProperties(Properties jdbcProperties) {
		this.jdbcProperties = jdbcProperties;
	}

	public void setPassword(String password) {
		jdbcProperties.setProperty("password", password == null ? "" : password);
	}

	public void setURL(String url) {
		this.url = url;
	}

	public void setUser(String user) {
		jdbcProperties.setProperty("user", user == null ? "" : user);
	}

	public void init() throws ClassNotFoundException {
		Class.forName(driver);
	}

	@Override
	public Connection getConnection() throws SQLException {
		return DriverManager.getConnection(url, jdbcProperties);
	}

	@Override
	public Connection getConnection(String user, String password) throws SQLException {
		return DriverManager.getConnection(url, user, password);
	}

	@Override
	public PrintWriter getLogWriter() {
		return DriverManager.getLogWriter();
	}

	@Override
	public void setLogWriter(PrintWriter out) {
		DriverManager.setLogWriter(out);
	}

	@Override
	public void setLoginTimeout(int seconds) {
		DriverManager.setLoginTimeout(seconds);
	}

	@Override
	public int getLoginTimeout() {
		return DriverManager.getLoginTimeout();
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this))
			return iface.cast(this);
		throw new SQLException(iface.getName());
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) {
		return iface.isInstance(this);
	}
}
