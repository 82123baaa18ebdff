/*
 * Checks that VOCacheConfigLoader reads its cache groups only when nc.runInServer is true at
 * construction. In that case every group file is merged; without it, both groups are empty but not
 * null.
 */
package nc.md.test;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;

import org.junit.Test;

import nc.bs.cache.config.VOCacheConfigLoader;

public class VOCacheConfigLoaderTest {

	@Test
	public void inServerEveryGroupFileIsMergedOutsideNothing() throws Exception {
		System.setProperty("nc.runInServer", "true");
		VOCacheConfigLoader loader;
		try {
			loader = VOCacheConfigLoader.getInstance();
		} finally {
			// Cleared at once, which works only because the loader reads the property while it is
			// being built.
			System.clearProperty("nc.runInServer");
		}
		// server: a.xml (2) and md/b.xml (1); nogroup.xml holds no group. client: c.xml (1)
		assertEquals(3, loader.getServerCacheGroup().getCacheList().size());
		assertEquals(1, loader.getClintCacheGroup().getCacheList().size());

		// The constructor is made accessible by reflection, giving a new loader built without the
		// property.
		Constructor<VOCacheConfigLoader> outside = VOCacheConfigLoader.class.getDeclaredConstructor();
		outside.setAccessible(true);
		loader = outside.newInstance();
		assertEquals(0, loader.getServerCacheGroup().getCacheList().size());
		assertEquals(0, loader.getClintCacheGroup().getCacheList().size());
	}
}
