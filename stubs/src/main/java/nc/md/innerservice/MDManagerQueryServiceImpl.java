/* Plain implementation of the manager query service of the NC platform's MDQueryService: hands on to MdCachePoolProxy. */
package nc.md.innerservice;

import nc.md.model.IBean;
import nc.md.model.MetaDataException;
import nc.md.persist.manager.cache.MdCachePoolProxy;

public class MDManagerQueryServiceImpl implements IMDManagerQueryService {

	@Override
	public IBean getBusinessEntitiesByID(String beanID) throws MetaDataException {
		return MdCachePoolProxy.getInstance().getBeanByID(beanID, true);
	}
}
