/* Stand-in for the NC platform's MDDBCachePoolProxy: the cache of database table metadata. */
package nc.mddb.manager.cache;

import java.util.List;

public class MDDBCachePoolProxy {

	private static final MDDBCachePoolProxy INSTANCE = new MDDBCachePoolProxy();

	public static MDDBCachePoolProxy getInstance() {
		return INSTANCE;
	}

	public void clearCacheByTable(List<String> tableIDs) {
	}

	public void clearAllCache() {
	}
}
