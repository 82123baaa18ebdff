/*
 * Locator that hands each lookup to the MDNCLoactor singleton, so names resolve through its
 * property-file mapping and instance cache; init ignores the properties it is given.
 */
package nc.bs.framework.rmi;

import java.util.Properties;

import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.md.dao.MDNCLoactor;

/**
 * 描述：服务定位工厂提供的服务类，查找委托给MDNCLoactor.
 * <p>
 *  @see NCLocator
 */
public class RmiNCLocator extends NCLocator {
	@Override
	public Object lookup(String classname) throws ComponentException {
		return MDNCLoactor.getInstance().lookup(classname);
	
		
	}
	
	protected void init(Properties p) {
	}

}
