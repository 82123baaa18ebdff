/*
 * Checks the locator side of the test NC home. It covers the service list read from
 * PropertyRunner's stream, lookups by name, by class and through a client environment that give
 * one shared instance, and instance builders. It also covers the errors for unknown names and data
 * sources, and ServerNCLocator's listings. TestNCHome.init runs first.
 */
package nc.md.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Properties;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

import com.galnovex.studio.upmparse.runner.PropertyRunner;

import nc.bs.framework.common.NCLocator;
import nc.bs.framework.core.service.TimeService;
import nc.bs.framework.lock.LockServiceImpl;
import nc.bs.framework.server.ServerNCLocator;
import nc.impl.uap.PKLockBSImplForMem;
import nc.impl.uap.UAPQueryBSImpl;
import nc.itf.uap.IUAPQueryBS;
import nc.md.dao.DataSourceInit;
import nc.md.persist.designer.PublishServiceImpl;
import nc.md.util.EnvInit;

public class LocatorTest {

	@BeforeClass
	public static void host() throws Exception {
		TestNCHome.init();
	}

	@Test
	public void propertyStreamIsTheLocatorList() throws Exception {
		Properties props = new Properties();
		// invoke returns an Object that is cast to an InputStream and closed once loaded.
		try (InputStream in = (InputStream) PropertyRunner.invoke()) {
			props.load(in);
		}
		assertEquals("nc.md.persist.designer.PublishServiceImpl",
				props.getProperty("nc.md.persist.designer.service.IPublishService"));
	}

	@Test
	public void looksUpNamesOfThePropertyListAndTheUpmFiles() {
		NCLocator locator = NCLocator.getInstance();
		Object query = locator.lookup(IUAPQueryBS.class.getName());
		assertTrue(query instanceof UAPQueryBSImpl);
		// Lookups by class and through the client environment must return the very object found by
		// name.
		assertSame(query, locator.lookup(IUAPQueryBS.class));
		assertSame(query, NCLocator.getInstance(EnvInit.initClientEnv()).lookup(IUAPQueryBS.class.getName()));
		assertTrue(locator.lookup("nc.md.persist.designer.service.IPublishService") instanceof PublishServiceImpl);
	}

	@Test
	public void instanceBuildersGiveTheirProduct() {
		assertTrue(NCLocator.getInstance().lookup("nc.bs.framework.core.service.TimeService") instanceof TimeService);
		// The name looked up is the implementation class itself, and its lock service is expected
		// to be filled in.
		PKLockBSImplForMem lock = (PKLockBSImplForMem) NCLocator.getInstance().lookup("nc.impl.uap.PKLockBSImplForMem");
		assertTrue(lock.getLockService() instanceof LockServiceImpl);
	}

	@Test
	public void unmappedNameIsNamedInTheError() {
		try {
			NCLocator.getInstance().lookup("demo.INotMapped");
			fail();
		} catch (RuntimeException e) {
			// The message must contain the name looked up.
			assertTrue(e.getMessage(), e.getMessage().contains("demo.INotMapped"));
		}
	}

	@Test
	public void dataSourceRunsSqlOnTheConfiguredDatabase() throws Exception {
		DataSource ds = (DataSource) NCLocator.getInstance().lookup("javax.sql.DataSource");
		// The data source must be a JDK dynamic proxy; the count query only has to return a row.
		assertTrue(Proxy.isProxyClass(ds.getClass()));
		try (Connection con = ds.getConnection(); ResultSet rs = con.createStatement().executeQuery("select count(*) from md_component")) {
			assertTrue(rs.next());
		}
	}

	@Test
	public void unknownDataSourceNameFails() {
		DataSourceInit init = new DataSourceInit();
		init.setDataSourceName("nosuch");
		try {
			init.getInstance();
			fail();
		} catch (Exception e) {
			// The expected message is Chinese text saying that there is no such data source.
			assertEquals("没有此数据源", e.getMessage());
		}
	}

	@Test
	public void serverListsTheComponentsItHolds() {
		ServerNCLocator server = new ServerNCLocator();
		assertTrue(Arrays.asList(server.listNames()).contains(IUAPQueryBS.class.getName()));
		// Given an interface, listNames is expected to return just that interface's name.
		assertArrayEquals(new String[] { IUAPQueryBS.class.getName() }, server.listNames(IUAPQueryBS.class));
		assertEquals(UAPQueryBSImpl.class.getName(), server.getComponentMetaVO(IUAPQueryBS.class.getName()).getImplementation());
	}
}
