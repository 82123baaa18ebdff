/* Stand-in for the NC platform's SQLCache: a shared map of reference data by key. */
package nc.ui.bd.ref;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SQLCache {

	private static final SQLCache instance = new SQLCache();

	private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<String, Object>());

	public static SQLCache getSQLCache() {
		return instance;
	}

	public Object getRefDataValue(String key) {
		return values.get(key);
	}

	public void putValue(String key, Object value) {
		values.put(key, value);
	}

	public void remove(String key) {
		values.remove(key);
	}
}
