/* Stand-in for the NC platform's BizModelPersistUtils: moves model objects to and from the column maps of the DAOs. */
package nc.md.persist.manager;

import java.util.Map;

import nc.md.model.impl.Component;
import nc.md.model.impl.MDBean;

public class BizModelPersistUtils {

	public static String getID(Map dataMap) {
		return null;
	}

	public static Component toComponent(Map dataMap, Component component) {
		return component;
	}

	public static MDBean toMDBean(Map dataMap, MDBean bean) {
		return bean;
	}

	public static void putModelElementData(Map dataMap, Object element) {
	}
}
