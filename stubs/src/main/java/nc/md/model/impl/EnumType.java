/* Stand-in for the NC platform's enum type: a type of class type 203, whose values are of its return type. */
package nc.md.model.impl;

import nc.md.model.type.IEnumType;
import nc.md.model.type.IType;
import nc.md.persist.manager.cache.MdCachePoolProxy;

public class EnumType extends DataType implements IEnumType {

	@Override
	public IType getReturnType() {
		return unchecked(() -> MdCachePoolProxy.getInstance().getTypeByID(str("returntype"), true));
	}
}
