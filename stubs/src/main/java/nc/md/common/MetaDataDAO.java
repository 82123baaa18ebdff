/* Stand-in for the NC platform's MetaDataDAO: base of the metadata DAOs, which query and insert rows of one md_ table. */
package nc.md.common;

import java.util.List;
import java.util.Map;

import nc.jdbc.framework.SQLParameter;
import nc.md.model.MetaDataException;

public abstract class MetaDataDAO {

	protected Object queryObjectByCond(String cond, SQLParameter para) throws MetaDataException {
		return null;
	}

	protected void insertObjects(List objects) throws MetaDataException {
	}

	protected abstract String getQuerySQL();

	protected abstract Object retrieveObjectFromRSDataMaps(List<Map> dataMaps) throws MetaDataException;

	protected abstract String getTableName();

	protected abstract Map[] getInsertDataMap(List objects);

	protected String getOrderByString() {
		return "";
	}

	protected abstract boolean hasIndustry();
}
