/* Stand-in for the NC platform's MDBean: a metadata class (md_class row) in its component; reads its attributes, associations, table and style when asked. */
package nc.md.model.impl;

import java.util.ArrayList;
import java.util.List;

import nc.md.common.AssociationKind;
import nc.md.model.IAssociation;
import nc.md.model.IAttribute;
import nc.md.model.IBean;
import nc.md.model.ITable;
import nc.md.model.access.javamap.AggVOStyle;
import nc.md.model.access.javamap.BeanStyle;
import nc.mddb.manager.cache.MDDBCachePoolProxy;

public class MDBean extends DataType implements IBean {

	private List<IAttribute> attributes;

	private List<Association> associations;

	public String getRefModelName() {
		return str("refmodelname");
	}

	public String getDefaultTableName() {
		return str("defaulttablename");
	}

	@Override
	public String getBizItfImpClassName() {
		return str("bizitfimpclassname");
	}

	/** namespace.name */
	@Override
	public String getFullName() {
		return getOwnerComponent() == null ? getName() : getOwnerComponent().getNamespace() + "." + getName();
	}

	@Override
	public List<IAttribute> getAttributes() {
		if (attributes == null)
			attributes = load(Attribute::new, this, "select * from md_property where classid = ? order by attrsequence", getID());
		return attributes;
	}

	/** The associations that start at this bean, of the kind (the flag picks nothing more here). */
	@Override
	public List<IAssociation> getAssociationsByKind(AssociationKind kind, int flag) {
		if (associations == null)
			associations = load(Association::new, this, "select * from md_association where startbeanid = ?", getID());
		List<IAssociation> found = new ArrayList<IAssociation>();
		for (Association association : associations)
			if (association.number("type") == kind.ordinal())
				found.add(association);
		return found;
	}

	/** The table the bean's md_ormap rows name, other than an extension table. */
	@Override
	public ITable getTable() {
		ModelElement table = first(load(ModelElement::new, null, "select id from md_table where id in (select tableid from md_ormap where classid = ?)"
				+ " and isnull(isextendtable, 'N') <> 'Y'", getID()));
		return table == null ? null : MDDBCachePoolProxy.getInstance().getTable(table.getID());
	}

	/** null without an accessor class; an AggVOStyle with its md_accessorpara value; else a plain style. */
	@Override
	public BeanStyle getBeanStyle() {
		if (!AggVOStyle.class.getName().equals(str("accessorclassname")))
			return new BeanStyle();
		ModelElement para = first(load(ModelElement::new, null, "select paravalue from md_accessorpara where classid = ?", getID()));
		return new AggVOStyle(para == null ? null : para.str("paravalue"));
	}
}
