/* Stand-in for the NC platform's BusinessEntity: a bean of class type 201 (business entity). */
package nc.md.model.impl;

import java.util.ArrayList;
import java.util.List;

import nc.md.model.IAttribute;
import nc.md.model.IBusinessEntity;
import nc.md.model.ITable;

public class BusinessEntity extends MDBean implements IBusinessEntity {

	@Override
	public boolean isCreateSQL() {
		return false;
	}

	@Override
	public List<ITable> getExtendTableList() {
		return new ArrayList<>();
	}

	@Override
	public String getSuperEntity() {
		return null;
	}

	@Override
	public IAttribute getKeyAttribute() {
		return null;
	}

	@Override
	public String getModInfoClassName() {
		return null;
	}

	@Override
	public boolean isAuthen() {
		return false;
	}

	@Override
	public boolean isPrimary() {
		return false;
	}
}
