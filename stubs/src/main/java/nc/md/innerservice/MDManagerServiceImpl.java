/* Plain implementation of the manager service of the NC platform's MDManagerService: cache refreshes through MdCachePoolProxy. */
package nc.md.innerservice;

import java.util.List;

import nc.md.model.MetaDataException;
import nc.md.persist.manager.cache.MdCachePoolProxy;

public class MDManagerServiceImpl implements IMDManagerService {

	@Override
	public void updateVersionWithClearCache(String moduleID, String componentID, List<String> tableIDs) throws MetaDataException {
		MdCachePoolProxy.getInstance().updateVersionWithClearCache(moduleID, componentID, tableIDs);
	}

	@Override
	public void updateVersion(String moduleID, String componentID) throws MetaDataException {
		MdCachePoolProxy.getInstance().updateVersion(moduleID, componentID);
	}
}
