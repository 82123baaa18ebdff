/*
 * Seeds the shared test database with the h4 metadata rows. On every call, load makes sure the
 * base component and the h4str primitive exist, then it inserts everything else only on its first
 * call in the JVM. sql and insert run raw statements over one BaseDAO connection. el fills a model
 * element from key/value pairs, and ids turns element or SuperVO lists into a sorted string for
 * comparisons.
 */
package nc.md.test;

import java.sql.*;
import java.util.*;

import nc.bs.dao.BaseDAO;
import nc.md.model.impl.ModelElement;
import nc.vo.pub.SuperVO;

/** The metadata rows of the h4 tests, inserted once. */
public class H4Data {

	/**
	 * Read and set only inside the synchronized load, so concurrent first calls insert once.
	 */
	private static boolean loaded;

	static synchronized void load() throws Exception {
		TestNCHome.init();
		// a publish of the base component by another test may have replaced its rows
		sql("insert into md_component (id, namespace, version, industry) select 'UAP-BASE-COMPONENT-ID', 'uap', '-1', '0'"
				+ " where not exists (select 1 from md_component where id = 'UAP-BASE-COMPONENT-ID')",
				"insert into md_class (id, componentid, name, industry) select 'h4str', 'UAP-BASE-COMPONENT-ID', 'h4String', '0'"
						+ " where not exists (select 1 from md_class where id = 'h4str')");
		// The check comes after the base rows so that they are restored even when the h4 rows are
		// already in.
		if (loaded)
			return;
		loaded = true;
		insert("md_module", "id", "'h4m'");
		// h4x carries industry h4ind for the test that only industry 0 and the current industry
		// are read.
		insert("md_component", "id, name, namespace, ownmodule, industry", "'h4c', 'h4comp', 'h4ns', 'h4m', '0'",
				"'h4x', 'h4other', 'h4ns', 'h4m', 'h4ind'");
		// h4bad (class type 207) and h4nul (null class type) are the rows queryBeanByID is
		// expected to reject; h4g1 and h4g2 carry help tags.
		insert("md_class", "id, componentid, name, fullclassname, classtype, industry, help", "'h4e1', 'h4c', 'Order', 'h4.Order', 201, '0', null",
				"'h4e2', 'h4c', 'Line', 'h4.Line', 201, '0', null", "'h4pt', 'h4c', 'Addr', 'h4.Addr', 202, '0', null",
				"'h4bi', 'h4c', 'IBiz', 'h4.IBiz', 206, '0', null", "'h4en', 'h4c', 'Color', 'h4.Color', 203, '0', null",
				"'h4bad', 'h4cbad', 'Bad', null, 207, '0', null", "'h4nul', 'h4cbad', 'Nul', null, null, '0', null",
				"'h4g1', 'h4tagc', 'G1', null, 201, '0', 'h4tag'", "'h4g2', 'h4tagc', 'G2', null, 201, '0', 'h4tag,a'");
		// Help values hold h4tag as a middle or last comma-separated item, as part of a longer
		// item, or a doubled quote that stores h4'q, for the tag searches.
		insert("md_class", "id, help", "'h4g3', 'a,h4tag,b'", "'h4g4', 'a,h4tag'", "'h4g5', 'h4tagz'", "'h4g6', 'a,xh4tag'", "'h4g7', 'h4''q'");
		sql("update md_class set keyattribute = 'h4p1', accessorclassname = 'nc.md.model.access.javamap.AggVOStyle', isprimary = 'Y' where id = 'h4e1'",
				"update md_class set keyattribute = 'h4p3', accessorclassname = 'h4.Other', iscreatesql = 'N' where id = 'h4e2'",
				"update md_class set returntype = 'h4str' where id = 'h4en'");
		// h4p2 goes in before h4p1 although its attrsequence is higher; MdBeanDaoTest expects
		// attribute 0 to be h4p1 and attribute 2 to be lines.
		insert("md_property", "id, classid, name, datatype, attrsequence", "'h4p2', 'h4e1', 'code', 'h4str', 2",
				"'h4p1', 'h4e1', 'id', 'h4str', 1", "'h4p4', 'h4e1', 'lines', 'h4e2', 3", "'h4p3', 'h4e2', 'id', 'h4str', 1");
		insert("md_table", "id, name, displayname, parenttable, isextendtable", "'h4_order', 'h4_order', 'Order', null, null",
				"'h4_order_x', 'h4_order_x', 'Ext', 'h4_order', 'Y'");
		insert("md_column", "id, tableid, name, sqldatetype, columnlength, pkey, nullable",
				"'h4_order.id', 'h4_order', 'id', 'char(20)', 20, 'Y', 'N'", "'h4_order.code', 'h4_order', 'code', 'varchar(40)', 40, 'N', 'Y'");
		insert("md_ormap", "classid, attributeid, tableid, columnid", "'h4e1', 'h4p1', 'h4_order', 'h4_order.id'",
				"'h4e1', 'h4p2', 'h4_order', 'h4_order.code'");
		// Type 0 links h4e1 to h4e2 and type 1 links it to h4pt; MdBeanDaoTest reads them as the
		// composite and the relation association.
		insert("md_association", "id, type, startbeanid, endbeanid", "'h4a1', 0, 'h4e1', 'h4e2'", "'h4a2', 1, 'h4e1', 'h4pt'");
		insert("md_accessorpara", "classid, paravalue", "'h4e1', 'h4.OrderAggVO'");
		insert("md_bizitfmap", "classid, bizinterfaceid", "'h4e1', 'h4bi'");
		insert("md_tree_powertype", "pk_powercode, filtrate", "'h4pwY', 'Y'", "'h4pwN', 'N'");
		insert("md_bean_power", "beanid, powertype", "'h4e1', 'h4pwY'", "'h4e1', 'h4pwN'");
		insert("md_busiop", "id, componentid, name", "'h4bo', 'h4c', 'approve'");
		insert("md_busiactivity", "id, componentid, name", "'h4ba', 'h4c', 'audit'");
		insert("md_opinterface", "id, componentid, name, fullclassname", "'h4oi', 'h4c', 'IOrderOp', 'h4.IOrderOp'");
	}

	static void sql(String... statements) throws Exception {
		try (Connection con = BaseDAO.getConnection(); Statement st = con.createStatement()) {
			for (String s : statements)
				st.execute(s);
		}
	}

	static void insert(String table, String columns, String... rows) throws Exception {
		for (String row : rows)
			sql("insert into " + table + " (" + columns + ") values (" + row + ")");
	}

	/**
	 * keysAndValues alternates key then value, so an odd count ends in
	 * ArrayIndexOutOfBoundsException at the last key.
	 */
	static <T extends ModelElement> T el(T element, Object container, Object... keysAndValues) {
		Map<String, Object> row = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		element.setRow(row);
		element.setContainer(container);
		return element;
	}

	/**
	 * Items other than SuperVO must be ModelElements or the cast fails; sorting makes the text,
	 * such as [h4e1, h4e2], independent of query order.
	 */
	static String ids(List<?> items) {
		List<String> ids = new ArrayList<String>();
		for (Object item : items)
			ids.add(item instanceof SuperVO ? ((SuperVO) item).getPrimaryKey() : ((ModelElement) item).getID());
		Collections.sort(ids);
		return ids.toString();
	}
}
