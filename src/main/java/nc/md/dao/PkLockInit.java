/*
 * Builder that creates PKLockBSImplForMem by reflection and injects a new LockServiceImpl through
 * setLockService(LockService) before returning it.
 */
package nc.md.dao;

import java.lang.reflect.Method;

import nc.bs.framework.lock.LockService;

public class PkLockInit implements IInstanceBuilder {

	@Override
	public Object getInstance() throws Exception {
		Class clazz = Class.forName("nc.impl.uap.PKLockBSImplForMem");
		// The setter is resolved before instantiation, so a missing method fails before any object
		// is created.
		Method setLock = clazz.getMethod("setLockService", LockService.class);
		Object obj = clazz.newInstance();
		Object arg = Class.forName("nc.bs.framework.lock.LockServiceImpl").newInstance();
		setLock.invoke(obj, arg);
		return obj;
	}

}
