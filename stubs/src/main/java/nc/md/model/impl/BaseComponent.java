/* Stand-in for the NC platform's BaseComponent: the component "UAP-BASE-COMPONENT-ID" that holds the primitive types. */
package nc.md.model.impl;

import java.util.ArrayList;
import java.util.List;

import nc.md.model.type.IPrimitiveType;

public class BaseComponent extends Component {

	public List<IPrimitiveType> getAllPrimitiveTypes() {
		return new ArrayList<>();
	}

	@Override
	public IPrimitiveType getTypeByName(String name) {
		return null;
	}

	@Override
	public IPrimitiveType getTypeByID(String id) {
		return null;
	}
}
