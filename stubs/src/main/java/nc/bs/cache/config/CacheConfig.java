/* Stand-in for the NC platform's CacheConfig: one cache entry of a VO cache configuration file. */
package nc.bs.cache.config;

public class CacheConfig {
}
