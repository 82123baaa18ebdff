/* Stand-in for the NC platform's TimeSyncImpl: the clock the time service reads, here the machine's. */
package nc.bs.framework.core.service;

public class TimeSyncImpl {

	public long currentTimeMillis() {
		return System.currentTimeMillis();
	}
}
