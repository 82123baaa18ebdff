/* Stand-in for the NC platform's OpInterfaceDAO: reads the operation interfaces (md_opinterface rows) of one component. */
package nc.md.persist.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.md.common.MetaDataDAO;
import nc.md.model.IComponent;
import nc.md.model.IOpInterface;
import nc.md.model.MetaDataException;

public class OpInterfaceDAO extends MetaDataDAO {

	private final IComponent ownComponent;

	public OpInterfaceDAO(IComponent ownComponent) {
		this.ownComponent = ownComponent;
	}

	public List<IOpInterface> queryOpInterfaceByComponentID(String componentID) throws MetaDataException {
		return new ArrayList<>();
	}

	@Override
	protected String getQuerySQL() {
		return null;
	}

	@Override
	protected Object retrieveObjectFromRSDataMaps(List<Map> dataMaps) throws MetaDataException {
		return null;
	}

	@Override
	protected String getTableName() {
		return null;
	}

	@Override
	protected Map[] getInsertDataMap(List objects) {
		return null;
	}

	@Override
	protected boolean hasIndustry() {
		return false;
	}
}
