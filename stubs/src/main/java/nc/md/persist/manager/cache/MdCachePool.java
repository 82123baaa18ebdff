/* Stand-in for the NC platform's MdCachePool: the metadata cache of one data source, plain maps cleared by the clear methods. */
package nc.md.persist.manager.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import nc.md.model.IComponent;
import nc.md.model.IModule;
import nc.md.model.impl.BusiActivity;
import nc.md.model.impl.BusiOperation;
import nc.md.model.impl.ModelElement;
import nc.md.model.impl.OpInterface;
import nc.md.model.type.IType;

/**
 * Holds modules, components and model elements in three unsynchronized hash maps. Lookups by type,
 * op interface or busi operation id return the element's container component, and the name and
 * class-name lookups scan every element. The component lookups ignore their load and reload flags
 * and never read the database, so entries must be put before they can be found.
 */
public class MdCachePool {

	private final Map<String, IModule> modules = new HashMap<String, IModule>();

	private final Map<String, IComponent> components = new HashMap<String, IComponent>();

	/** Types, op interfaces, busi operations and busi activities by id; each knows its component. */
	private final Map<String, ModelElement> elements = new HashMap<String, ModelElement>();

	public IModule getModuleByID(String moduleID) {
		return modules.get(moduleID);
	}

	public IComponent getComponentByID(String componentID, boolean needLoadFromDB, boolean onlyLoadFinished) {
		return components.get(componentID);
	}

	public IComponent getComponentByName(String componentName) {
		for (IComponent component : components.values())
			if (Objects.equals(componentName, ((ModelElement) component).getName()))
				return component;
		return null;
	}

	public IComponent getComponentByTypeID(String typeID, boolean needLoadFromDB, boolean bReload) {
		return ownerOf(elements.get(typeID));
	}

	public IComponent getComponentByTypeFullClassName(String fullClassName) {
		return find(IType.class, "fullclassname", fullClassName, null);
	}

	// MdCachePoolProxy looks busi activities up here too.
	public IComponent getComponentByBusiOperationID(String busiOperationID, boolean needLoadFromDB, boolean bReload) {
		return ownerOf(elements.get(busiOperationID));
	}

	public IComponent getComponentByOpitfID(String opItfID, boolean needLoadFromDB, boolean bReload) {
		return ownerOf(elements.get(opItfID));
	}

	public IComponent getComponentByOPItfClassName(String fullClassName) {
		return find(OpInterface.class, "fullclassname", fullClassName, null);
	}

	/** MdCachePoolProxy asks this for a type, busi operation, busi activity or op interface name. */
	public IComponent getComponentByNamespaceAndTypename(String namespace, String typeName) {
		return find(ModelElement.class, "name", typeName, namespace);
	}

	private IComponent find(Class<?> kind, String column, String value, String namespace) {
		for (ModelElement element : elements.values())
			if (kind.isInstance(element) && Objects.equals(value, element.get(column))
					&& (namespace == null || namespace.equals(ownerOf(element).getNamespace())))
				return ownerOf(element);
		return null;
	}

	private static IComponent ownerOf(ModelElement element) {
		return element == null ? null : (IComponent) element.getContainer();
	}

	public void clearCacheByComponentAndTable(String componentID) {
		components.remove(componentID);
		elements.values().removeIf(element -> componentID.equals(ownerOf(element).getID()));
	}

	public void clearAllCache() {
		modules.clear();
		components.clear();
		elements.clear();
	}

	public void clearLocalModuleCache(String moduleID) {
		modules.remove(moduleID);
		components.values().removeIf(component -> inModule(component, moduleID));
		elements.values().removeIf(element -> inModule(ownerOf(element), moduleID));
	}

	private static boolean inModule(IComponent component, String moduleID) {
		return component.getOwnerModule() != null && moduleID.equals(component.getOwnerModule().getID());
	}

	public void putModule(IModule module) {
		modules.put(module.getID(), module);
	}

	public void putComponent(IComponent component) {
		components.put(component.getID(), component);
	}

	public void putDataType(IType type) {
		elements.put(type.getID(), (ModelElement) type);
	}

	public void putOpInterface(OpInterface opInterface) {
		elements.put(opInterface.getID(), opInterface);
	}

	public void putBusiOperation(BusiOperation busiOperation) {
		elements.put(busiOperation.getID(), busiOperation);
	}

	public void putBusiActivity(BusiActivity busiActivity) {
		elements.put(busiActivity.getID(), busiActivity);
	}
}
