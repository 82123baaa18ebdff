/* Stand-in for the NC platform's MDBean: a metadata class (md_class row) in its component. */
package nc.md.model.impl;

import java.util.ArrayList;
import java.util.List;

import nc.md.common.AssociationKind;
import nc.md.model.IAssociation;
import nc.md.model.IBean;
import nc.md.model.IComponent;
import nc.md.model.ITable;
import nc.md.model.access.javamap.BeanStyle;

public class MDBean implements IBean {

	private IComponent container;

	public void setContainer(IComponent container) {
		this.container = container;
	}

	@Override
	public IComponent getOwnerComponent() {
		return container;
	}

	public String getRefModelName() {
		return null;
	}

	public String getDefaultTableName() {
		return null;
	}

	@Override
	public String getID() {
		return null;
	}

	@Override
	public String getFullClassName() {
		return null;
	}

	@Override
	public int getTypeType() {
		return 0;
	}

	@Override
	public ITable getTable() {
		return null;
	}

	@Override
	public BeanStyle getBeanStyle() {
		return null;
	}

	@Override
	public String getFullName() {
		return null;
	}

	@Override
	public List<IAssociation> getAssociationsByKind(AssociationKind kind, int flag) {
		return new ArrayList<>();
	}

	@Override
	public String getBizItfImpClassName() {
		return null;
	}
}
