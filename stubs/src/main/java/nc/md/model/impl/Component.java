/* Stand-in for the NC platform's Component: a metadata component (md_component row) in its module, with its types and op interfaces. */
package nc.md.model.impl;

import java.util.List;
import java.util.function.Supplier;

import nc.md.model.IBizInterface;
import nc.md.model.IBusiActivity;
import nc.md.model.IBusiOperation;
import nc.md.model.IBusinessEntity;
import nc.md.model.IComponent;
import nc.md.model.IModule;
import nc.md.model.IOpInterface;
import nc.md.model.type.IType;
import nc.md.persist.manager.DataTypeDAO;
import nc.md.persist.manager.OpInterfaceDAO;

public class Component extends ModelElement implements IComponent {

	private boolean hasLoadTypes;

	private List<IType> types;

	private List<IOpInterface> opInterfaces;

	@Override
	public IModule getOwnerModule() {
		return (IModule) getContainer();
	}

	public boolean hasLoadTypes() {
		return hasLoadTypes;
	}

	public void setHasLoadTypes(boolean hasLoadTypes) {
		this.hasLoadTypes = hasLoadTypes;
	}

	public void setAllContainedTypes(List<IType> types) {
		this.types = types;
	}

	public void setOpInterfaces(List<IOpInterface> opInterfaces) {
		this.opInterfaces = opInterfaces;
	}

	// A component read by ComponentDAO alone (not through MdCachePoolProxy) reads these when first asked.
	protected List<IType> types() {
		if (types == null)
			types = unchecked(() -> new DataTypeDAO(this).queryTypesByComponentID(getID()));
		return types;
	}

	private List<IOpInterface> opInterfaces() {
		if (opInterfaces == null)
			opInterfaces = unchecked(() -> new OpInterfaceDAO(this).queryOpInterfaceByComponentID(getID()));
		return opInterfaces;
	}

	@Override
	public String getVersion() {
		return str("version");
	}

	@Override
	public String getNamespace() {
		return str("namespace");
	}

	@Override
	public String getResModule() {
		return str("resmodule");
	}

	@Override
	public boolean isPreload() {
		return flag("preload");
	}

	@Override
	public List<IBusinessEntity> getBusinessEntities() {
		return filter(types(), IBusinessEntity.class);
	}

	@Override
	public IBusinessEntity getPrimaryBusinessEntity() {
		for (IBusinessEntity entity : getBusinessEntities())
			if (entity.isPrimary())
				return entity;
		return null;
	}

	@Override
	public List<IBizInterface> getBizInterfaces() {
		return filter(types(), IBizInterface.class);
	}

	@Override
	public IType getTypeByName(String name) {
		return find(types(), "name", name);
	}

	@Override
	public IType getTypeByID(String id) {
		return find(types(), "id", id);
	}

	@Override
	public IType getTypeByFullClassName(String fullClassName) {
		return find(types(), "fullclassname", fullClassName);
	}

	private <T> T busi(Supplier<? extends ModelElement> kind, String table, String column, String value) {
		return first(load(kind, this, "select * from " + table + " where componentid = ? and " + column + " = ?", getID(), value));
	}

	@Override
	public IBusiOperation getBusiOperationByID(String id) {
		return busi(BusiOperation::new, "md_busiop", "id", id);
	}

	@Override
	public IBusiOperation getBusiOperationByName(String name) {
		return busi(BusiOperation::new, "md_busiop", "name", name);
	}

	@Override
	public IBusiActivity getBusiActivityByID(String id) {
		return busi(BusiActivity::new, "md_busiactivity", "id", id);
	}

	@Override
	public IBusiActivity getBusiActivityByName(String name) {
		return busi(BusiActivity::new, "md_busiactivity", "name", name);
	}

	@Override
	public IOpInterface getOpInterfaceByID(String id) {
		return find(opInterfaces(), "id", id);
	}

	@Override
	public IOpInterface getOpInterfaceByName(String name) {
		return find(opInterfaces(), "name", name);
	}

	@Override
	public IOpInterface getOpInterfaceByFullClassName(String fullClassName) {
		return find(opInterfaces(), "fullclassname", fullClassName);
	}
}
