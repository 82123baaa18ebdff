/* Stand-in for the NC platform's OpInterface: an operation interface (md_opinterface row) in its component. */
package nc.md.model.impl;

import nc.md.model.IComponent;
import nc.md.model.IOpInterface;

public class OpInterface extends ModelElement implements IOpInterface {

	@Override
	public String getFullClassName() {
		return str("fullclassname");
	}

	@Override
	public IComponent getOwnerComponent() {
		return (IComponent) getContainer();
	}
}
