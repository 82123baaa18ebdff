/*
 * Locator that builds instances through the MDNCLoactor singleton but answers name listings and
 * component metadata from the BusinessAppServer's server context. Nothing in this class links the
 * two sources, so a name returned by listNames goes through MDNCLoactor's own mapping when looked
 * up. An unmapped name reaches MDNCLoactor's unmapped-key error path. init does nothing with its
 * properties.
 */
package nc.bs.framework.server;

import java.util.Properties;

import nc.bs.framework.common.ComponentMetaVO;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.bs.framework.naming.ListableContext;
import nc.md.dao.MDNCLoactor;

/**
 * 服务定位者.
 * <p>
 * 实例查找委托给MDNCLoactor，组件信息由ServerContext提供。<br>
 */
public class ServerNCLocator extends NCLocator implements
		ListableContext {
	
	public ServerNCLocator() {
		super();
		
	}
	
	public Object lookup(String id) {
		return MDNCLoactor.getInstance().lookup(id);
		
	}


	public String[] listNames() {
		return BusinessAppServer.getInstance().getServerContext().listNames();
	}

	public String[] listNames(Class factoryinterface) {
		return BusinessAppServer.getInstance().getServerContext().listNames(factoryinterface);
	}

	public ComponentMetaVO getComponentMetaVO(String componentName) throws ComponentException 
	{
		return BusinessAppServer.getInstance().getServerContext().getComponentMetaVO(componentName);
	}

	protected void init(Properties props) {
	}
}
