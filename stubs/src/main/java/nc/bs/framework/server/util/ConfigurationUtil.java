/*
 * Stand-in for the NC platform's ConfigurationUtil: reads the data sources from the plain
 * settings file datasource.properties in NC home, one key a setting: <name>.url, <name>.user,
 * <name>.password, <name>.driver (and optionally <name>.oidmark).
 */
package nc.bs.framework.server.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import nc.bs.framework.core.conf.Configuration;
import nc.bs.framework.core.conf.DataSourceConf;

public class ConfigurationUtil {

	public static Configuration getConfiguration(String ncHome) throws IOException {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(new File(ncHome, "datasource.properties"))) {
			settings.load(in);
		}
		Map<String, DataSourceConf> dataSources = new LinkedHashMap<String, DataSourceConf>();
		for (String key : settings.stringPropertyNames()) {
			if (key.endsWith(".url")) {
				String name = key.substring(0, key.length() - ".url".length());
				dataSources.put(name, new DataSourceConf(name, settings));
			}
		}
		return new Configuration(dataSources);
	}
}
