/* Plain implementation of the inner query service of the NC platform's MDQueryService. */
package nc.md.innerservice;

import java.util.ArrayList;
import java.util.List;

import nc.md.model.IBean;
import nc.md.model.IComponent;
import nc.md.model.IOpInterface;
import nc.md.model.MetaDataException;

public class MDInnerQueryServiceImpl implements IMDInnerQueryService {

	@Override
	public List<String> getAllEnumTypeIDs() throws MetaDataException {
		return new ArrayList<>();
	}

	@Override
	public IOpInterface getOpInterfaceByID(String opItfID) throws MetaDataException {
		return null;
	}

	@Override
	public IBean getBizItfByID(String bizItfID) throws MetaDataException {
		return null;
	}

	@Override
	public IComponent getComponentByID(String componentID) throws MetaDataException {
		return null;
	}

	@Override
	public IBean getBeanByID(String beanID) throws MetaDataException {
		return null;
	}
}
