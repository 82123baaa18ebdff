/* Stand-in for the NC platform's CacheGroup: the cache entries of one VO cache configuration file. */
package nc.bs.cache.config;

import java.util.List;

public class CacheGroup {

	private List<CacheConfig> cacheList;

	public List<CacheConfig> getCacheList() {
		return cacheList;
	}

	public void setCacheList(List<CacheConfig> cacheList) {
		this.cacheList = cacheList;
	}
}
