/* Stand-in for the NC platform's LockService: the lock service that PKLockBSImplForMem is given. */
package nc.bs.framework.lock;

public interface LockService {
}
