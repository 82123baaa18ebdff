/* Plain implementation of the inner query service of the NC platform's MDQueryService: hands on to MdCachePoolProxy, a business interface to MdBeanDAO; the enum ids are read from md_class. */
package nc.md.innerservice;

import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.md.model.IBean;
import nc.md.model.IComponent;
import nc.md.model.IOpInterface;
import nc.md.model.MetaDataException;
import nc.md.persist.manager.MdBeanDAO;
import nc.md.persist.manager.cache.MdCachePoolProxy;

/**
 * A DAOException from the enum-id query is rethrown as a MetaDataException with the same message
 * and cause. Each business-interface look-up builds a new MdBeanDAO.
 */
public class MDInnerQueryServiceImpl implements IMDInnerQueryService {

	@Override
	public List<String> getAllEnumTypeIDs() throws MetaDataException {
		try {
			return (List<String>) new BaseDAO().executeQuery("select id from md_class where classtype = 203",
					new ColumnListProcessor());
		} catch (DAOException e) {
			throw new MetaDataException(e.getMessage(), e);
		}
	}

	@Override
	public IOpInterface getOpInterfaceByID(String opItfID) throws MetaDataException {
		return MdCachePoolProxy.getInstance().getOpInterfaceByID(opItfID, true);
	}

	@Override
	public IBean getBizItfByID(String bizItfID) throws MetaDataException {
		return new MdBeanDAO().queryBizItfByID(bizItfID);
	}

	@Override
	public IComponent getComponentByID(String componentID) throws MetaDataException {
		return MdCachePoolProxy.getInstance().getComponentByID(componentID, true);
	}

	@Override
	public IBean getBeanByID(String beanID) throws MetaDataException {
		return MdCachePoolProxy.getInstance().getBeanByID(beanID, true);
	}
}
