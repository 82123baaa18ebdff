/* Stand-in for the NC platform's IAttribute: one attribute (md_property row) of a bean. */
package nc.md.model;

import nc.md.model.type.IType;

public interface IAttribute {

	IBean getOwnerBean();

	String getID();

	String getName();

	String getDisplayName();

	/** The type that md_property.datatype names, through MdCachePoolProxy; may be null. */
	IType getDataType();

	IColumn getColumn();
}
