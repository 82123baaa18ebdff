/*
 * Exercises MdCachePoolProxy over the metadata tables. It covers every lookup kind on the h4 rows,
 * null for blank keys, and elements put by hand and found through their container. It also covers
 * pools kept per user data source and refresh calls that clear entries and the table cache. All
 * tests share the one pool, so each test uses its own ids (h4p..., h4r...).
 */
package nc.md.test;

import static nc.md.test.H4Data.*;
import static org.junit.Assert.*;

import java.io.*;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import nc.md.model.*;
import nc.md.model.impl.*;
import nc.md.model.impl.Module;
import nc.md.model.type.IEnumType;
import nc.md.persist.manager.cache.MdCachePoolProxy;

public class MdCachePoolProxyTest {

	private final MdCachePoolProxy proxy = MdCachePoolProxy.getInstance();

	@BeforeClass
	public static void data() throws Exception {
		H4Data.load();
	}

	/**
	 * Fails on the first element whose id differs; each must be a ModelElement or the cast fails.
	 */
	private static void allAre(String id, Object... elements) {
		for (Object element : elements)
			assertEquals(id, ((ModelElement) element).getID());
	}

	@Test
	public void looksUpEachKindOfElement() throws Exception {
		assertEquals("h4m", proxy.getModuleByID("h4m", true).getID());
		allAre("h4c", proxy.getComponentByID("h4c", true), proxy.getComponentByName("h4comp"), proxy.getComponentByTypeID("h4e1", true, false),
				proxy.getComponentByTypeFullClassName("h4.Order"), proxy.getComponentByBusiOperationID("h4bo", true, false),
				proxy.getComponentByBusiActivityID("h4ba", true, false), proxy.getComponentByOpitfID("h4oi", true, false),
				proxy.getComponentByOPItfClassName("h4.IOrderOp"));
		allAre("h4e1", proxy.getBeanByID("h4e1", true), proxy.getBusinessEntityByID("h4e1"), proxy.getBeanByName("h4ns", "Order"),
				proxy.getBusinessEntityByName("h4ns", "Order"), proxy.getTypeByID("h4e1", true), proxy.getTypeByFullClassName("h4.Order"),
				proxy.getTypeByCombineID("h4e1", 300), proxy.getTypeByName("h4ns", "Order"));
		allAre("h4pt", proxy.getPropertyTypeByID("h4pt"), proxy.getPropertyTypeByName("h4ns", "Addr"));
		// h4pt is a property type, so asking for it as a business entity gives null.
		assertNull(proxy.getBusinessEntityByID("h4pt"));
		assertTrue(proxy.getTypeByID("h4en", true) instanceof IEnumType);
		allAre("h4str", proxy.getPrimitiveTypeByName("h4String"), proxy.getPrimitiveTypeByID("h4str"));
		assertTrue(ids(proxy.getAllPrimitiveTypes()).contains("h4str"));
		allAre("h4bo", proxy.getBusiOperationByID("h4bo", true), proxy.getBusiOperationByName("h4ns", "approve"));
		allAre("h4ba", proxy.getBusiActivityByID("h4ba", true), proxy.getBusiActivityByName("h4ns", "audit"));
		allAre("h4oi", proxy.getOpInterfaceByID("h4oi", true), proxy.getOpInterfaceByName("h4ns", "IOrderOp"),
				proxy.getOpInterfaceByFullClassName("h4.IOrderOp"));
	}

	@Test
	public void blankIdsGiveNullAndUnknownNamesFail() throws Exception {
		// Empty, null and whitespace keys give null, while an unknown name in a known namespace
		// throws with both parts in the message.
		for (Object none : new Object[] { proxy.getComponentByID("", true), proxy.getBeanByID(null, true), proxy.getBusiOperationByID(" ", true),
				proxy.getTypeByName(" ", "Order"), proxy.getOpInterfaceByFullClassName(" ") })
			assertNull(none);
		try {
			proxy.getTypeByName("h4ns", "h4Nope");
			fail();
		} catch (MetaDataException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("h4ns") && e.getMessage().contains("h4Nope"));
		}
	}

	@Test
	public void servesWhatIsPutFromThePoolOfTheDataSourceAndLoadsTypesOnce() throws Exception {
		Module module = el(new Module(), null, "id", "h4pm");
		Component comp = el(new Component(), module, "id", "h4pc", "name", "h4pooled", "namespace", "h4pns");
		insert("md_class", "id, componentid, classtype, industry", "'h4pt1', 'h4pc', 202, '0'", "'h4pt0', 'h4pc', 207, '0'");
		proxy.putModule(module);
		proxy.putComponent(comp);
		proxy.putComponent(null);
		assertSame(module, proxy.getModuleByID("h4pm", true));
		assertSame(comp, proxy.getComponentByName("h4pooled"));
		// h4pt1 was inserted before the component was put and is found; h4pt2, inserted
		// afterwards, is not, so the component's types are read once.
		assertNotNull(proxy.getComponentByID("h4pc", true).getTypeByID("h4pt1"));
		insert("md_class", "id, componentid, classtype, industry", "'h4pt2', 'h4pc', 202, '0'");
		assertNull(proxy.getComponentByID("h4pc", true).getTypeByID("h4pt2"));

		proxy.putDataType(el(new DataType(), comp, "id", "h4px", "name", "PX", "fullclassname", "h4.PX"));
		// A type with no container is accepted, but no component is found for it below.
		proxy.putDataType(el(new DataType(), null, "id", "h4orphan"));
		proxy.putOpInterface(el(new OpInterface(), comp, "id", "h4poi", "fullclassname", "h4.POp"));
		proxy.putBusiOperation(el(new BusiOperation(), comp, "id", "h4pbo"));
		proxy.putBusiActivity(el(new BusiActivity(), comp, "id", "h4pba"));
		for (IComponent found : new IComponent[] { proxy.getComponentByTypeID("h4px", true, false), proxy.getComponentByTypeFullClassName("h4.PX"),
				proxy.getComponentByOpitfID("h4poi", true, false), proxy.getComponentByOPItfClassName("h4.POp"),
				proxy.getComponentByBusiOperationID("h4pbo", true, false), proxy.getComponentByBusiActivityID("h4pba", true, false) })
			assertSame(comp, found);
		assertNull(proxy.getComponentByTypeID("h4orphan", true, false));

		// Under another user data source the same ids give null, so each data source has its own
		// pool.
		System.setProperty("nc.userDataSource", "h4other");
		try {
			assertNull(proxy.getComponentByID("h4pc", true));
			assertNull(proxy.getModuleByID("h4pm", false));
		} finally {
			System.clearProperty("nc.userDataSource");
		}
	}

	@Test
	public void refreshClearsThePoolAndTheTableCacheAndTellsTheCluster() throws Exception {
		Module module = el(new Module(), null, "id", "h4rm");
		Component comp = el(new Component(), module, "id", "h4rc"), other = el(new Component(), null, "id", "h4rc3");
		for (Component c : new Component[] { comp, el(new Component(), module, "id", "h4rc2"), other })
			proxy.putComponent(c);
		proxy.putModule(module);
		proxy.putDataType(el(new DataType(), comp, "id", "h4rt"));
		// The first read caches display name Order; after the database update, updateVersion for
		// an unknown id is expected to leave that cached value in place.
		assertEquals("Order", proxy.getBeanByID("h4e1", true).getTable().getDisplayName());
		sql("update md_table set displayname = 'Order2' where id = 'h4_order'");
		proxy.updateVersion("h4none", null);
		assertEquals("Order", proxy.getBeanByID("h4e1", true).getTable().getDisplayName());

		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.err is swapped for a buffer to capture the cluster message and restored in
		// finally.
		System.setErr(new PrintStream(log, true));
		try {
			proxy.updateVersionWithClearCache("h4rm", "h4rc", Arrays.asList("h4_order"));
		} finally {
			System.setErr(err);
		}
		assertEquals("Order2", proxy.getBeanByID("h4e1", true).getTable().getDisplayName());
		// One cluster message, naming the module, component and tables, splits the log into two
		// parts.
		String[] messages = log.toString().split("cluster message: ");
		assertEquals(2, messages.length);
		assertTrue(messages[1].startsWith("module h4rm, component h4rc, tables [h4_order]"));
		// Clearing h4rm drops the module, its components h4rc and h4rc2, and the type contained in
		// h4rc; h4rc3 has no module and stays.
		assertNull(proxy.getModuleByID("h4rm", false));
		assertNull(proxy.getComponentByID("h4rc2", false));
		assertNull(proxy.getComponentByTypeID("h4rt", false, false));
		assertSame(other, proxy.getComponentByID("h4rc3", false));

		// The null entry is skipped and other is evicted.
		proxy.updateModelElementsVersion(Arrays.asList(null, other));
		assertNull(proxy.getComponentByID("h4rc3", false));
		proxy.putComponent(other);
		// With nc.developMode true, updateVersion with unknown ids is still expected to evict
		// h4rc3, unlike the first call of this test.
		System.setProperty("nc.developMode", "true");
		try {
			proxy.updateVersion("h4none", "h4none");
		} finally {
			System.clearProperty("nc.developMode");
		}
		assertNull(proxy.getComponentByID("h4rc3", false));
	}

	@Test
	public void findsTypesByTagWithoutTheCache() {
		// h4tag must match as a whole comma-separated item anywhere in help; h4tagz and xh4tag do
		// not match.
		assertEquals("[h4g1, h4g2, h4g3, h4g4]", ids(proxy.getAllTypesByTagWithoutCache("h4tag")));
		// A tag with a quote finds h4g7 without breaking the query, and a blank tag gives null.
		assertEquals("[h4g7]", ids(proxy.getAllTypesByTagWithoutCache("h4'q")));
		assertNull(proxy.getAllTypesByTagWithoutCache(" "));
	}
}
