/* Stand-in for the NC platform's association: an md_association row from its start bean to an end bean. */
package nc.md.model.impl;

import nc.md.model.IAssociation;
import nc.md.model.IBean;
import nc.md.persist.manager.cache.MdCachePoolProxy;

public class Association extends ModelElement implements IAssociation {

	@Override
	public IBean getEndBean() {
		return unchecked(() -> MdCachePoolProxy.getInstance().getBeanByID(str("endbeanid"), true));
	}
}
