/* Plain implementation of the manager query service of the NC platform's MDQueryService. */
package nc.md.innerservice;

import nc.md.model.IBusinessEntity;
import nc.md.model.MetaDataException;

public class MDManagerQueryServiceImpl implements IMDManagerQueryService {

	@Override
	public IBusinessEntity getBusinessEntitiesByID(String beanID) throws MetaDataException {
		return null;
	}
}
