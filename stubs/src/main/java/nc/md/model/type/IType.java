/* Stand-in for the NC platform's IType: a metadata data type (bean, enum or primitive). */
package nc.md.model.type;

import nc.md.model.IComponent;

public interface IType {

	String getID();

	String getName();

	String getDisplayName();

	IComponent getOwnerComponent();

	String getFullClassName();

	int getTypeType();
}
