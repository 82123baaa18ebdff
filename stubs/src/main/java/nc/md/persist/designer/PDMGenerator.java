/* Stand-in for the NC platform's PDMGenerator: PDM XML fragments for a table (skeleton for now: empty fragments). */
package nc.md.persist.designer;

import java.util.List;
import java.util.Map;

import nc.md.model.ITable;
import nc.md.model.MetaDataException;
import nc.md.pdm.entity.IIndex;

public class PDMGenerator {

	public static String getForeignKeyScript(ITable table, boolean flag) throws MetaDataException {
		return "";
	}

	public static String getCreateTableScript(ITable table, int index) throws MetaDataException {
		return "";
	}

	public static String getCreateTableColumnScript(ITable table, Map<String, List<IIndex>> indexMap)
			throws MetaDataException {
		return "";
	}
}
