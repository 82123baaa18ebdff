/* Stand-in for the NC platform's OpInterface: an operation interface (md_opinterface row) in its component. */
package nc.md.model.impl;

import nc.md.model.IComponent;
import nc.md.model.IOpInterface;

public class OpInterface implements IOpInterface {

	public Object getContainer() {
		return null;
	}

	@Override
	public IComponent getOwnerComponent() {
		return null;
	}
}
