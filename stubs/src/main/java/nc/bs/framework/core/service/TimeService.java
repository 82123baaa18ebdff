/* Stand-in for the NC platform's TimeService: the server time, from its clock. */
package nc.bs.framework.core.service;

public class TimeService {

	private final TimeSyncImpl timeSync;

	public TimeService(TimeSyncImpl timeSync) {
		this.timeSync = timeSync;
	}

	public long getTime() {
		return timeSync.currentTimeMillis();
	}
}
