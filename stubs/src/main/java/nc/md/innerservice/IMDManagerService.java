/* Stand-in for the manager service that the NC platform's MDManagerService.lookupMDManagerService() returns. */
package nc.md.innerservice;

import java.util.List;

import nc.md.model.MetaDataException;

public interface IMDManagerService {

	void updateVersionWithClearCache(String moduleID, String componentID, List<String> tableIDs) throws MetaDataException;

	void updateVersion(String moduleID, String componentID) throws MetaDataException;
}
