/* Plain implementation of the manager service of the NC platform's MDManagerService. */
package nc.md.innerservice;

import java.util.List;

import nc.md.model.MetaDataException;

public class MDManagerServiceImpl implements IMDManagerService {

	@Override
	public void updateVersionWithClearCache(String moduleID, String componentID, List<String> tableIDs) throws MetaDataException {
	}

	@Override
	public void updateVersion(String moduleID, String componentID) throws MetaDataException {
	}
}
