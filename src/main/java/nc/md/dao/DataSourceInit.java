/*
 * Instance builder that turns a data source name into a DataSource. getInstance picks the name,
 * loads the NC-home configuration and checks the name is configured. getDataSource then fills an
 * IerpDataSource from the matching DataSourceMeta and wraps it in a SimpleDsTm proxy.
 * getDataSourceMeta reads the configuration field that getInstance sets, so it has to run after
 * getInstance.
 */
package nc.md.dao;

import javax.sql.DataSource;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.RuntimeEnv;
import nc.bs.framework.core.conf.Configuration;
import nc.bs.framework.core.conf.DataSourceConf;
import nc.bs.framework.ds.DataSourceMeta;
import nc.bs.framework.server.util.ConfigurationUtil;
import nc.bs.mw.ejb.xares.IerpDataSource;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;

public class DataSourceInit implements IInstanceBuilder {

	private String dataSourceName;
	private Configuration configuration;

	public Object getInstance() throws Exception {
		
		// An unset or empty name falls back to the current invocation's user data source, and the
		// chosen name stays in the field.
		if(dataSourceName == null || dataSourceName.length()==0)
			dataSourceName = InvocationInfoProxy.getInstance().getUserDataSource();
		String path = RuntimeEnv.getInstance().getNCHome();
		// The configuration is reloaded from the NC home directory on every call and kept for
		// getDataSourceMeta.
		this.configuration = ConfigurationUtil.getConfiguration(path);
		String[] sources = this.configuration.getDataSourceNames();
		boolean hasSource = false;
		for (String dsName : sources) {
			if (this.dataSourceName.equals(dsName)) {
				hasSource = true;
			}
		}
		// A name missing from the configured list raises a plain Exception, and nothing is built.
		if (hasSource) {
			return getDataSource(this.dataSourceName);
		}else{
			throw new Exception("没有此数据源");
		}
	}

	private DataSource getDataSource(String dsName) {
		IerpDataSource ds = new IerpDataSource();
		DataSourceMeta dsMeta = getDataSourceMeta(dsName);
		ds.setDriver(dsMeta.getDriverClassName());
		ds.setJdbcProperties(dsMeta.getJdbcProperties());
		ds.setPassword(dsMeta.getPassword());
		ds.setURL(dsMeta.getDatabaseUrl());
		ds.setUser(dsMeta.getUser());
		try {
			// Initialisation failures are handed to ExceptionUtils.wrappException.
			ds.init();
		} catch (Exception e) {
			ExceptionUtils.wrappException(e);
		}
		return SimpleDsTm.getInstance().getDataSourceProxy(ds);
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public DataSourceMeta getDataSourceMeta(String ds) {
		DataSourceConf dsc = this.configuration.getDataSourceConf(ds);
		DataSourceMeta ret = null;
		// Returns null when the configuration has no entry for the name; the dual flag is copied
		// separately because the constructor does not take it.
		if (dsc != null) {
			ret = new DataSourceMeta(dsc.getDataSourceName(),
					dsc.getOidMark(), dsc.getDatabaseUrl(),
					dsc.getUser(), dsc.getPassword(), dsc
							.getDriverClassName());
			ret.setDualFlag(dsc.isDualFlag());
		}
		return ret;
	}

}
