/* Stand-in for the NC platform's LockServiceImpl, which PkLockInit loads by name: a plain lock service. */
package nc.bs.framework.lock;

public class LockServiceImpl implements LockService {
}
