/* Stand-in for the NC platform's attribute: an md_property row of its bean, with its type and its column. */
package nc.md.model.impl;

import nc.md.model.IAttribute;
import nc.md.model.IBean;
import nc.md.model.IColumn;
import nc.md.model.type.IType;
import nc.md.persist.manager.cache.MdCachePoolProxy;

public class Attribute extends ModelElement implements IAttribute {

	@Override
	public IBean getOwnerBean() {
		return (IBean) getContainer();
	}

	@Override
	public IType getDataType() {
		return unchecked(() -> MdCachePoolProxy.getInstance().getTypeByID(str("datatype"), true));
	}

	@Override
	public IColumn getColumn() {
		return first(load(Column::new, null, "select * from md_column where id in (select columnid from md_ormap where attributeid = ?)", getID()));
	}
}
