/* Stand-in for the NC platform's DataSourceMeta: the connection settings of one data source. */
package nc.bs.framework.ds;

import java.util.Properties;

/**
 * Only url, user, password and driver are kept; the name, oid mark and dual flag are dropped, and
 * the JDBC properties are always empty.
 */
public class DataSourceMeta {

	private final String url;

	private final String user;

	private final String password;

	private final String driverClassName;

	public DataSourceMeta(String dsName, String oidMark, String url, String user, String password,
			String driverClassName) {
		this.url = url;
		this.user = user;
		this.password = password;
		this.driverClassName = driverClassName;
	}

	public void setDualFlag(boolean dualFlag) {
	}

	public String getDriverClassName() {
		return driverClassName;
	}

	public Properties getJdbcProperties() {
		return new Properties();
	}

	public String getPassword() {
		return password;
	}

	public String getDatabaseUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}
}
