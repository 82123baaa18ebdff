/* Stand-in for the NC platform's DataTypeDAO: reads all the types (md_class rows) of one component. */
package nc.md.persist.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.md.common.MetaDataDAO;
import nc.md.model.IComponent;
import nc.md.model.MetaDataException;
import nc.md.model.type.IType;

public class DataTypeDAO extends MetaDataDAO {

	private final IComponent ownComponent;

	public DataTypeDAO(IComponent ownComponent) {
		this.ownComponent = ownComponent;
	}

	public List<IType> queryTypesByComponentID(String componentID) throws MetaDataException {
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
