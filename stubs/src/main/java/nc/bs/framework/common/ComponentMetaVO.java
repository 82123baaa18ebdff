/* Stand-in for the NC platform's ComponentMetaVO: a component the server holds, by name, interface and implementation. */
package nc.bs.framework.common;

public class ComponentMetaVO {

	private final String name;

	private final String implementation;

	public ComponentMetaVO(String name, String implementation) {
		this.name = name;
		this.implementation = implementation;
	}

	public String getName() {
		return name;
	}

	public String getImplementation() {
		return implementation;
	}
}
