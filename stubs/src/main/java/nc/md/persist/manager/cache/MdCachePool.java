/* Stand-in for the NC platform's MdCachePool: the metadata cache of one data source. */
package nc.md.persist.manager.cache;

import nc.md.model.IComponent;
import nc.md.model.IModule;
import nc.md.model.impl.BusiActivity;
import nc.md.model.impl.BusiOperation;
import nc.md.model.impl.OpInterface;
import nc.md.model.type.IType;

public class MdCachePool {

	public IModule getModuleByID(String moduleID) {
		return null;
	}

	public IComponent getComponentByID(String componentID, boolean needLoadFromDB, boolean onlyLoadFinished) {
		return null;
	}

	public IComponent getComponentByName(String componentName) {
		return null;
	}

	public IComponent getComponentByTypeID(String typeID, boolean needLoadFromDB, boolean bReload) {
		return null;
	}

	public IComponent getComponentByTypeFullClassName(String fullClassName) {
		return null;
	}

	public IComponent getComponentByBusiOperationID(String busiOperationID, boolean needLoadFromDB, boolean bReload) {
		return null;
	}

	public IComponent getComponentByOpitfID(String opItfID, boolean needLoadFromDB, boolean bReload) {
		return null;
	}

	public IComponent getComponentByOPItfClassName(String fullClassName) {
		return null;
	}

	public IComponent getComponentByNamespaceAndTypename(String namespace, String typeName) {
		return null;
	}

	public void clearCacheByComponentAndTable(String componentID) {
	}

	public void clearAllCache() {
	}

	public void clearLocalModuleCache(String moduleID) {
	}

	public void putModule(IModule module) {
	}

	public void putComponent(IComponent component) {
	}

	public void putDataType(IType type) {
	}

	public void putOpInterface(OpInterface opInterface) {
	}

	public void putBusiOperation(BusiOperation busiOperation) {
	}

	public void putBusiActivity(BusiActivity busiActivity) {
	}
}
