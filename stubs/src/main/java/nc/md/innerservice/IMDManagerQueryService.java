/* Stand-in for the manager query service that the NC platform's MDQueryService.lookupManagerQueryService() returns. */
package nc.md.innerservice;

import nc.md.model.IBusinessEntity;
import nc.md.model.MetaDataException;

public interface IMDManagerQueryService {

	IBusinessEntity getBusinessEntitiesByID(String beanID) throws MetaDataException;
}
