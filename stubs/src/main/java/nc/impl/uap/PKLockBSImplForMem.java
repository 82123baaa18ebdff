/* Stand-in for the NC platform's PKLockBSImplForMem, which PkLockInit loads by name: a lock service holder. */
package nc.impl.uap;

import nc.bs.framework.lock.LockService;

public class PKLockBSImplForMem {

	private LockService lockService;

	public void setLockService(LockService lockService) {
		this.lockService = lockService;
	}

	public LockService getLockService() {
		return lockService;
	}
}
