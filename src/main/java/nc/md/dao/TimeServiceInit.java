/*
 * Builder returning a TimeService backed by a new TimeSyncImpl.
 */
package nc.md.dao;

import nc.bs.framework.core.service.TimeService;
import nc.bs.framework.core.service.TimeSyncImpl;

public class TimeServiceInit implements IInstanceBuilder {

	@Override
	public Object getInstance() throws Exception {
		return new TimeService(new TimeSyncImpl());
	}

}
