/* Stand-in for the NC platform's SQLGenerator: SQL scripts for a bean's table (skeleton for now: empty scripts). */
package nc.md.persist.designer;

import java.util.Set;

import nc.md.model.IBean;
import nc.md.model.MetaDataException;

public class SQLGenerator {

	public static String[] getDropTableScript(String componentID) throws MetaDataException {
		return new String[0];
	}

	public static String getCreateTableScript(IBean bean, Set<String> midTableRecordMap, boolean flag)
			throws MetaDataException {
		return "";
	}

	public static String getForeignKeyScript(IBean bean) throws MetaDataException {
		return "";
	}
}
