/* Stand-in for the inner query service that the NC platform's MDQueryService.lookupMDInnerQueryService() returns. */
package nc.md.innerservice;

import java.util.List;

import nc.md.model.IBean;
import nc.md.model.IComponent;
import nc.md.model.IOpInterface;
import nc.md.model.MetaDataException;

/**
 * Implemented by MDInnerQueryServiceImpl, which serves most look-ups from MdCachePoolProxy.
 */
public interface IMDInnerQueryService {

	List<String> getAllEnumTypeIDs() throws MetaDataException;

	IOpInterface getOpInterfaceByID(String opItfID) throws MetaDataException;

	IBean getBizItfByID(String bizItfID) throws MetaDataException;

	IComponent getComponentByID(String componentID) throws MetaDataException;

	IBean getBeanByID(String beanID) throws MetaDataException;
}
