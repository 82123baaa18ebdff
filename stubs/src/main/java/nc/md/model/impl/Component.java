/* Stand-in for the NC platform's Component: a metadata component with its module, types and op interfaces. */
package nc.md.model.impl;

import java.util.ArrayList;
import java.util.List;

import nc.md.model.IBizInterface;
import nc.md.model.IBusiActivity;
import nc.md.model.IBusiOperation;
import nc.md.model.IBusinessEntity;
import nc.md.model.IComponent;
import nc.md.model.IModule;
import nc.md.model.IOpInterface;
import nc.md.model.type.IType;

public class Component implements IComponent {

	private IModule container;

	private boolean hasLoadTypes;

	public void setContainer(IModule container) {
		this.container = container;
	}

	@Override
	public IModule getOwnerModule() {
		return container;
	}

	public boolean hasLoadTypes() {
		return hasLoadTypes;
	}

	public void setHasLoadTypes(boolean hasLoadTypes) {
		this.hasLoadTypes = hasLoadTypes;
	}

	public void setAllContainedTypes(List<IType> types) {
	}

	public void setOpInterfaces(List<IOpInterface> opInterfaces) {
	}

	@Override
	public String getID() {
		return null;
	}

	@Override
	public String getVersion() {
		return null;
	}

	@Override
	public String getDisplayName() {
		return null;
	}

	@Override
	public String getNamespace() {
		return null;
	}

	@Override
	public String getResModule() {
		return null;
	}

	@Override
	public boolean isPreload() {
		return false;
	}

	@Override
	public List<IBusinessEntity> getBusinessEntities() {
		return new ArrayList<>();
	}

	@Override
	public IBusinessEntity getPrimaryBusinessEntity() {
		return null;
	}

	@Override
	public List<IBizInterface> getBizInterfaces() {
		return new ArrayList<>();
	}

	@Override
	public IType getTypeByName(String name) {
		return null;
	}

	@Override
	public IType getTypeByID(String id) {
		return null;
	}

	@Override
	public IType getTypeByFullClassName(String fullClassName) {
		return null;
	}

	@Override
	public IBusiOperation getBusiOperationByID(String id) {
		return null;
	}

	@Override
	public IBusiOperation getBusiOperationByName(String name) {
		return null;
	}

	@Override
	public IBusiActivity getBusiActivityByID(String id) {
		return null;
	}

	@Override
	public IBusiActivity getBusiActivityByName(String name) {
		return null;
	}

	@Override
	public IOpInterface getOpInterfaceByID(String id) {
		return null;
	}

	@Override
	public IOpInterface getOpInterfaceByName(String name) {
		return null;
	}

	@Override
	public IOpInterface getOpInterfaceByFullClassName(String fullClassName) {
		return null;
	}
}
