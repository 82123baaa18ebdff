/* Stand-in for the manager query service that the NC platform's MDQueryService.lookupManagerQueryService() returns. */
package nc.md.innerservice;

import nc.md.model.IBean;
import nc.md.model.MetaDataException;

public interface IMDManagerQueryService {

	IBean getBusinessEntitiesByID(String beanID) throws MetaDataException;
}
