/* Stand-in for the NC platform's BizModelPersistUtils: moves model objects to and from the column maps of the DAOs. */
package nc.md.persist.manager;

import java.util.Map;

import nc.md.model.impl.Component;
import nc.md.model.impl.MDBean;
import nc.md.model.impl.ModelElement;

public class BizModelPersistUtils {

	private static final String[] COMMON_COLUMNS = { "id", "name", "displayname", "description", "help", "resid", "versiontype", "industry" };

	public static String getID(Map dataMap) {
		return (String) dataMap.get("id");
	}

	public static Component toComponent(Map dataMap, Component component) {
		component.setRow(dataMap);
		return component;
	}

	public static MDBean toMDBean(Map dataMap, MDBean bean) {
		bean.setRow(dataMap);
		return bean;
	}

	/** The columns components and types share; isActive under that key, which ComponentDAO takes out again. */
	public static void putModelElementData(Map dataMap, Object element) {
		ModelElement source = (ModelElement) element;
		for (String column : COMMON_COLUMNS)
			dataMap.put(column, source.get(column));
		dataMap.put("isActive", source.get("isactive"));
	}
}
