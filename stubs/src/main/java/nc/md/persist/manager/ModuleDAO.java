/* Stand-in for the NC platform's ModuleDAO: reads modules (md_module rows). */
package nc.md.persist.manager;

import java.util.List;
import java.util.Map;

import nc.md.common.MetaDataDAO;
import nc.md.model.IModule;
import nc.md.model.MetaDataException;

public class ModuleDAO extends MetaDataDAO {

	public IModule queryModuleByID(String moduleID) throws MetaDataException {
		return null;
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
