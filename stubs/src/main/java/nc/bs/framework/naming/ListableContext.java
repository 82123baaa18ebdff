/* Stand-in for the NC platform's ListableContext: a naming context that lists what it holds. */
package nc.bs.framework.naming;

import nc.bs.framework.common.ComponentMetaVO;

public interface ListableContext {

	Object lookup(String name);

	String[] listNames();

	String[] listNames(Class factoryinterface);

	ComponentMetaVO getComponentMetaVO(String name);
}
