/* Stand-in for the NC platform's IBean: a metadata class (md_class row) with its table, style and associations. */
package nc.md.model;

import java.util.List;

import nc.md.common.AssociationKind;
import nc.md.model.access.javamap.BeanStyle;
import nc.md.model.type.IType;

public interface IBean extends IType {

	List<IAttribute> getAttributes();

	ITable getTable();

	BeanStyle getBeanStyle();

	String getFullName();

	List<IAssociation> getAssociationsByKind(AssociationKind kind, int flag);

	String getBizItfImpClassName();
}
