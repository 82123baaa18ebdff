/* Stand-in for the NC platform's DataSourceConf: one data source of the settings file. */
package nc.bs.framework.core.conf;

import java.util.Properties;

/**
 * Each getter reads the key "<name>.<setting>"; a missing key gives null, and false for
 * isDualFlag.
 */
public class DataSourceConf {

	private final String name;

	private final Properties settings;

	public DataSourceConf(String name, Properties settings) {
		this.name = name;
		this.settings = settings;
	}

	private String get(String key) {
		return settings.getProperty(name + "." + key);
	}

	public String getDataSourceName() {
		return name;
	}

	public String getOidMark() {
		return get("oidmark");
	}

	public String getDatabaseUrl() {
		return get("url");
	}

	public String getUser() {
		return get("user");
	}

	public String getPassword() {
		return get("password");
	}

	public String getDriverClassName() {
		return get("driver");
	}

	public boolean isDualFlag() {
		return Boolean.parseBoolean(get("dual"));
	}
}
