/* Stand-in for the NC platform's MDBaseQueryFacade: the facade for basic metadata queries; hands on to MdCachePoolProxy. */
package nc.md;

import nc.md.model.IComponent;
import nc.md.model.MetaDataException;
import nc.md.persist.manager.cache.MdCachePoolProxy;

public class MDBaseQueryFacade {

	private static final MDBaseQueryFacade INSTANCE = new MDBaseQueryFacade();

	public static MDBaseQueryFacade getInstance() {
		return INSTANCE;
	}

	public IComponent getComponentByID(String componentID) throws MetaDataException {
		return MdCachePoolProxy.getInstance().getComponentByID(componentID, true);
	}
}
