/* Stand-in for the NC platform's MDDBCachePoolProxy: the cache of database table metadata (md_table rows by id), a plain map. */
package nc.mddb.manager.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.md.model.ITable;
import nc.md.model.impl.ModelElement;
import nc.md.model.impl.Table;

public class MDDBCachePoolProxy {

	private static final MDDBCachePoolProxy INSTANCE = new MDDBCachePoolProxy();

	private final Map<String, ITable> tables = new HashMap<String, ITable>();

	public static MDDBCachePoolProxy getInstance() {
		return INSTANCE;
	}

	/** The table, read from md_table when not cached; null when there is no such row. */
	public synchronized ITable getTable(String tableID) {
		if (!tables.containsKey(tableID)) {
			List<ITable> found = ModelElement.load(Table::new, null, "select * from md_table where id = ?", tableID);
			if (found.isEmpty())
				return null;
			tables.put(tableID, found.get(0));
		}
		return tables.get(tableID);
	}

	public synchronized void clearCacheByTable(List<String> tableIDs) {
		tables.keySet().removeAll(tableIDs);
	}

	public synchronized void clearAllCache() {
		tables.clear();
	}
}
