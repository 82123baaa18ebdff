/*
 * Tests ComponentDAO against the shared h4 rows. It checks that every lookup key resolves to
 * component h4c owned by the module given, and that rows of a non-zero industry appear only while
 * nc.industry names that industry. It also checks that components and beans written through
 * ComponentDAO and MdBeanDAO read back with their values. H4Data.load must run first, since every
 * query relies on its rows.
 */
package nc.md.test;

import static nc.md.test.H4Data.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import nc.md.model.*;
import nc.md.model.access.javamap.AggVOStyle;
import nc.md.model.impl.*;
import nc.md.model.type.IEnumType;
import nc.md.persist.manager.*;
import nc.md.persist.manager.cache.MdCachePoolProxy;

public class ComponentDaoTest {

	@BeforeClass
	public static void data() throws Exception {
		H4Data.load();
	}

	@Test
	public void findsTheComponentByEachKey() throws Exception {
		IModule module = new ModuleDAO().queryModuleByID("h4m");
		ComponentDAO dao = new ComponentDAO(module);
		// Every key below names an H4Data row tied to h4c: its type h4e1, business operation h4bo,
		// activity h4ba and operation interface h4oi, all in namespace h4ns.
		for (IComponent found : new IComponent[] { dao.queryComponentByID("h4c"), dao.queryComponentByName("h4comp"),
				dao.queryComponentByTypeID("h4e1"), dao.queryComponentByTypeFullClassName("h4.Order"), dao.queryComponentByBusiOperationID("h4bo"),
				dao.queryComponentByBusiActivityID("h4ba"), dao.queryComponentByOpItfID("h4oi"), dao.queryComponentByOpItfFullClassName("h4.IOrderOp"),
				dao.queryComponentByNamespaceAndTypeName("h4ns", "Order"), dao.queryComponentByNamespaceAndBusiActivityName("h4ns", "audit"),
				dao.queryComponentByNamespaceAndBusiOperationyName("h4ns", "approve"), dao.queryComponentByNamespaceAndOpItfName("h4ns", "IOrderOp") }) {
			assertEquals("h4c", found.getID());
			assertSame(Component.class, found.getClass());
			// The DAO built with a module is expected to set that very object as owner, not a
			// freshly loaded copy.
			assertSame(module, found.getOwnerModule());
		}
		assertTrue(ids(dao.queryComponentsByModuleID("h4m")).contains("h4c"));
		// The base component id is expected to yield a BaseComponent, a different class from the
		// plain Component asserted above.
		assertTrue(dao.queryComponentByID("UAP-BASE-COMPONENT-ID") instanceof BaseComponent);
		assertNull(dao.queryComponentByTypeID("h4none"));
	}

	@Test
	public void readsRowsOfIndustryZeroOrTheCurrentOnly() throws Exception {
		ComponentDAO dao = new ComponentDAO();
		// h4x is stored with industry h4ind, so it is not found until nc.industry names that
		// industry; industry-0 rows such as h4c stay visible either way.
		assertNull(dao.queryComponentByID("h4x"));
		System.setProperty("nc.industry", "h4ind");
		try {
			assertEquals("h4x", dao.queryComponentByID("h4x").getID());
			assertEquals("h4c", dao.queryComponentByID("h4c").getID());
		} finally {
			// Cleared in finally so the property cannot leak into later tests in the same JVM.
			System.clearProperty("nc.industry");
		}
	}

	@Test
	public void writtenComponentsAndTypesReadBack() throws Exception {
		IModule module = new ModuleDAO().queryModuleByID("h4m");
		new ComponentDAO(module).insertObjects(Arrays.asList(el(new Component(), module, "id", "h4w", "name", "h4written",
				"namespace", "h4wns", "preload", "Y", "industry", "0", "isactive", "Y")));
		IComponent comp = new ComponentDAO(module).queryComponentByID("h4w");
		assertEquals("h4wns", comp.getNamespace());
		assertTrue(comp.isPreload());
		assertTrue(ids(new ComponentDAO().queryComponentsByModuleID("h4m")).contains("h4w"));

		// The key property and the accessor parameter of h4we go straight into the tables; the
		// read-back below expects them as the key attribute and the AggVOStyle class name.
		insert("md_property", "id, classid", "'h4wk', 'h4we'");
		insert("md_accessorpara", "classid, paravalue", "'h4we', 'h4.WAggVO'");
		new MdBeanDAO(comp).insertObjects(Arrays.asList(el(new BusinessEntity(), comp, "id", "h4we", "name", "W", "classtype", 201,
				"industry", "0", "keyattribute", "h4wk", "accessorclassname", AggVOStyle.class.getName(), "isauthen", "Y"),
				el(new EnumType(), comp, "id", "h4wen", "classtype", 203, "returntype", "h4str")));
		IBusinessEntity entity = (IBusinessEntity) new MdBeanDAO(comp).queryBeanByID("h4we");
		assertEquals("h4wk", entity.getKeyAttribute().getID());
		assertEquals("h4.WAggVO", ((AggVOStyle) entity.getBeanStyle()).getAggVOClassName());
		assertTrue(entity.isAuthen() && !entity.isPrimary());
		// Fetched through the cache pool rather than MdBeanDAO; its return type must resolve to
		// the h4str primitive that H4Data.load adds.
		IEnumType enumType = (IEnumType) MdCachePoolProxy.getInstance().getTypeByID("h4wen", true);
		assertEquals("h4str", enumType.getReturnType().getID());
	}
}
