/* Stand-in for the NC platform's data type: a type (md_class row) of its component; base of the beans, enums and primitive types. */
package nc.md.model.impl;

import nc.md.model.IComponent;
import nc.md.model.type.IType;

public class DataType extends ModelElement implements IType {

	@Override
	public IComponent getOwnerComponent() {
		return (IComponent) getContainer();
	}

	@Override
	public String getFullClassName() {
		return str("fullclassname");
	}

	@Override
	public int getTypeType() {
		return number("classtype");
	}
}
