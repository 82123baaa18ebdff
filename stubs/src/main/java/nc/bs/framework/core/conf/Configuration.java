/* Stand-in for the NC platform's Configuration: the data sources that NC home's settings file names. */
package nc.bs.framework.core.conf;

import java.util.Map;

public class Configuration {

	private final Map<String, DataSourceConf> dataSources;

	public Configuration(Map<String, DataSourceConf> dataSources) {
		this.dataSources = dataSources;
	}

	public String[] getDataSourceNames() {
		return dataSources.keySet().toArray(new String[0]);
	}

	public DataSourceConf getDataSourceConf(String name) {
		return dataSources.get(name);
	}
}
