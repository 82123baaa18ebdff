/* Stand-in for the NC platform's BaseComponent: the component "UAP-BASE-COMPONENT-ID", whose types are the primitive types. */
package nc.md.model.impl;

import java.util.List;

import nc.md.model.type.IPrimitiveType;

public class BaseComponent extends Component {

	public List<IPrimitiveType> getAllPrimitiveTypes() {
		return filter(types(), IPrimitiveType.class);
	}

	@Override
	public IPrimitiveType getTypeByName(String name) {
		return (IPrimitiveType) super.getTypeByName(name);
	}

	@Override
	public IPrimitiveType getTypeByID(String id) {
		return (IPrimitiveType) super.getTypeByID(id);
	}
}
