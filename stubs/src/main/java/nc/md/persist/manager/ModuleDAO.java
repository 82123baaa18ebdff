/* Stand-in for the NC platform's ModuleDAO: reads modules (md_module rows). */
package nc.md.persist.manager;

import java.util.List;
import java.util.Map;

import nc.jdbc.framework.SQLParameter;
import nc.md.common.MetaDataDAO;
import nc.md.model.IModule;
import nc.md.model.MetaDataException;
import nc.md.model.impl.ModelElement;
import nc.md.model.impl.Module;

/**
 * Looks up md_module by id, giving the first matching module or null.
 */
public class ModuleDAO extends MetaDataDAO {

	public IModule queryModuleByID(String moduleID) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(moduleID);
		List<IModule> modules = (List<IModule>) queryObjectByCond("id = ?", para);
		return modules.isEmpty() ? null : modules.get(0);
	}

	@Override
	protected String getQuerySQL() {
		return "select * from md_module";
	}

	@Override
	protected Object retrieveObjectFromRSDataMaps(List<Map> dataMaps) {
		return ModelElement.fill(Module::new, null, dataMaps);
	}

	@Override
	protected boolean hasIndustry() {
		return false;
	}
}
