/* Stand-in for the NC platform's BusinessEntity: a bean of class type 201 (business entity), with its key, flags and extension tables. */
package nc.md.model.impl;

import java.util.ArrayList;
import java.util.List;

import nc.md.model.IAttribute;
import nc.md.model.IBusinessEntity;
import nc.md.model.ITable;
import nc.mddb.manager.cache.MDDBCachePoolProxy;

public class BusinessEntity extends MDBean implements IBusinessEntity {

	/** Only 'N' means false. */
	@Override
	public boolean isCreateSQL() {
		return !"N".equals(str("iscreatesql"));
	}

	/** The md_table rows marked as extension tables of the bean's table. */
	@Override
	public List<ITable> getExtendTableList() {
		List<ITable> tables = new ArrayList<ITable>();
		ITable main = getTable();
		if (main != null)
			for (ModelElement table : ModelElement.<ModelElement> load(ModelElement::new, null,
					"select id from md_table where isextendtable = 'Y' and parenttable = ?", main.getID()))
				tables.add(MDDBCachePoolProxy.getInstance().getTable(table.getID()));
		return tables;
	}

	@Override
	public String getSuperEntity() {
		return str("parentclassid");
	}

	@Override
	public IAttribute getKeyAttribute() {
		return find(getAttributes(), "id", str("keyattribute"));
	}

	@Override
	public String getModInfoClassName() {
		return str("modinfoclassname");
	}

	@Override
	public boolean isAuthen() {
		return flag("isauthen");
	}

	@Override
	public boolean isPrimary() {
		return flag("isprimary");
	}
}
