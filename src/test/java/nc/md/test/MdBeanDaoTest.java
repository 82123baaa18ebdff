/*
 * Tests MdBeanDAO on the h4 rows. It covers entity lookups by component, power, business interface
 * and help tag, and the class that each class type maps to. It also covers the attributes,
 * associations, tables, columns and bean style that a loaded entity carries.
 */
package nc.md.test;

import static nc.md.test.H4Data.ids;
import static org.junit.Assert.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import nc.md.common.AssociationKind;
import nc.md.model.*;
import nc.md.model.access.javamap.*;
import nc.md.model.impl.*;
import nc.md.persist.manager.*;

public class MdBeanDaoTest {

	@BeforeClass
	public static void data() throws Exception {
		H4Data.load();
	}

	@Test
	public void findsBeansByEachKey() throws Exception {
		IComponent comp = new ComponentDAO().queryComponentByID("h4c");
		MdBeanDAO dao = new MdBeanDAO(comp);
		assertEquals("[h4e1, h4e2]", ids(dao.queryBusinessEntityByComponentID("h4c")));
		// h4e1 is mapped to both powers; power h4pwY (filtrate Y) is expected to give the entities
		// not mapped to it, h4pwN (filtrate N) those mapped to it, and an unknown power null.
		assertEquals("[h4e2]", ids(dao.queryBusinessEntityByCompIDAndPower("h4c", "h4pwY")));
		assertEquals("[h4e1]", ids(dao.queryBusinessEntityByCompIDAndPower("h4c", "h4pwN")));
		assertNull(dao.queryBusinessEntityByCompIDAndPower("h4c", "h4pwNone"));
		assertEquals("[h4e1]", ids(dao.queryBusinessEntityOfBizInterface("h4.IBiz")));
		assertEquals("[h4pt]", ids(dao.queryPropertyTypeByComponentID("h4c")));
		// Only h4g1, whose help is exactly h4tag, is expected; h4g2 with h4tag,a is left out,
		// unlike the cache pool's tag search.
		assertEquals("[h4g1]", ids(dao.queryBusinessEntityByTag("h4tag")));
		assertTrue(dao.queryBizItfByID("h4bi") instanceof BizInterface);
		IBean bean = dao.queryBeanByID("h4pt");
		assertTrue(bean instanceof PropertyType);
		assertSame(comp, bean.getOwnerComponent());
		assertTrue(dao.queryBeanByID("h4e1") instanceof BusinessEntity);
		assertNull(dao.queryBeanByID("h4none"));
		// Class type 207 and a null class type both must raise MetaDataRuntimeException, while an
		// unknown id gives null.
		for (String id : new String[] { "h4bad", "h4nul" })
			try {
				dao.queryBeanByID(id);
				fail(id);
			} catch (MetaDataRuntimeException anotherOrNoClassType) {
			}
	}

	@Test
	public void beanReadsItsAttributesAssociationsTablesAndStyle() throws Exception {
		IBusinessEntity order = (IBusinessEntity) new MdBeanDAO().queryBeanByID("h4e1");
		List<IAttribute> attributes = order.getAttributes();
		assertEquals("[h4p1, h4p2, h4p4]", ids(attributes));
		assertEquals("lines", attributes.get(2).getName());
		assertEquals("h4e2", attributes.get(2).getDataType().getID());
		// lines is typed by entity h4e2 and has no md_ormap row, so it has no column.
		assertNull(attributes.get(2).getColumn());
		assertEquals("h4str", attributes.get(0).getDataType().getID());
		assertEquals("h4_order.id", attributes.get(0).getColumn().getID());
		// The key attribute must be the same object as the first attribute.
		assertSame(attributes.get(0), order.getKeyAttribute());

		assertEquals("h4e2", order.getAssociationsByKind(AssociationKind.Composite, 0).get(0).getEndBean().getID());
		assertEquals("h4pt", order.getAssociationsByKind(AssociationKind.Relation, 0).get(0).getEndBean().getID());

		assertEquals("h4_order", order.getTable().getName());
		IColumn id = order.getTable().getColumns().get(0), code = order.getTable().getColumns().get(1);
		assertEquals("id char(20) 20 true false", id.getName() + " " + id.getSqlType() + " " + id.getLength() + " " + id.isPkey() + " " + id.isNullable());
		assertEquals("code varchar(40) 40 false true", code.getName() + " " + code.getSqlType() + " " + code.getLength() + " " + code.isPkey() + " " + code.isNullable());
		// h4_order_x counts as an extension through its parenttable h4_order and isextendtable Y.
		assertEquals("[h4_order_x]", ids(order.getExtendTableList()));
		assertTrue(order.isCreateSQL());
		assertSame(BeanStyleEnum.AGGVO_HEAD, order.getBeanStyle().getStyle());
		assertEquals("h4.OrderAggVO", ((AggVOStyle) order.getBeanStyle()).getAggVOClassName());

		IBusinessEntity line = (IBusinessEntity) new MdBeanDAO().queryBeanByID("h4e2");
		assertFalse(line.isCreateSQL());
		// h4e2's accessor h4.Other gives a plain BeanStyle; with iscreatesql N and no mapped
		// table, getTable gives null.
		assertSame(BeanStyle.class, line.getBeanStyle().getClass());
		assertNull(line.getTable());
	}
}
