/*
 * Tests RefInfoHelper, which loads bd_refinfo rows into a cache. The cache is filled on first read
 * and emptied only by the static clear(). host clears it, checks that it starts empty, and inserts
 * rows that cover null and special types and a quoted type name. The tests read through the
 * helper, insert or change rows with plain SQL, and call clear() to see the change.
 */
package nc.md.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import nc.bs.dao.BaseDAO;
import nc.ui.bd.ref.RefInfoHelper;
import nc.vo.bd.ref.RefInfoVO;

public class RefInfoHelperTest {

	@BeforeClass
	public static void host() throws Exception {
		TestNCHome.init();
		RefInfoHelper.clear();
		assertNull(RefInfoHelper.getInstance().getRefinfoVos());
		// ri1 has a null type and null isspecialref; ri3 and rl2 are marked special ('Y'). ri4's
		// type holds a quote, written doubled in SQL. rs1 sets reftype 2 so that saving a list can
		// be shown to keep it.
		sql("insert into bd_refinfo (pk_refinfo, name, metadatatypename, isspecialref) values ('ri2', '部门', 'uap.dept', 'N')",
				"insert into bd_refinfo (pk_refinfo, name, metadatatypename, isspecialref) values ('ri1', '人员', null, null)",
				"insert into bd_refinfo (pk_refinfo, name, metadatatypename, isspecialref) values ('ri3', '日历', 'uap.dept', 'Y')",
				"insert into bd_refinfo (pk_refinfo, name, metadatatypename, isspecialref) values ('ri4', 'Quote', 'o''brien', 'N')",
				"insert into bd_refinfo (pk_refinfo, name, metadatatypename, isspecialref) values ('rl1', 'L1', 'rl.type', 'N')",
				"insert into bd_refinfo (pk_refinfo, name, metadatatypename, isspecialref) values ('rl2', 'L2', 'rl.type', 'Y')",
				"insert into bd_refinfo (pk_refinfo, name, metadatatypename, isspecialref) values ('rl3', 'L3', 'rl.other', 'N')",
				"insert into bd_refinfo (pk_refinfo, name, metadatatypename, reftype) values ('rs1', 'Before', 'rs.type', 2)");
	}

	/**
	 * Runs the statements in order on one connection; the first failure throws and skips the rest.
	 */
	private static void sql(String... statements) throws Exception {
		try (Connection con = BaseDAO.getConnection(); Statement st = con.createStatement()) {
			for (String s : statements)
				st.execute(s);
		}
	}

	private static String[] names(RefInfoVO[] vos) {
		String[] names = new String[vos.length];
		for (int i = 0; i < vos.length; i++)
			names[i] = vos[i].getName();
		return names;
	}

	@Test
	public void readsAndCachesTheReferences() throws Exception {
		RefInfoHelper.clear();
		RefInfoHelper helper = RefInfoHelper.getInstance();
		RefInfoVO[] vos = helper.getRefinfoVos();
		String[] names = names(vos);
		String[] sorted = names.clone();
		java.util.Arrays.sort(sorted);
		// The loaded VOs come back sorted by name, compared as Java strings.
		assertArrayEquals(sorted, names);
		assertArrayEquals(names(vos), helper.getRefinfoNames());
		assertEquals("部门", helper.getRefInfoVO("ri2").getName());
		// An unknown primary key gives null rather than throwing.
		assertNull(helper.getRefInfoVO("nosuch"));

		sql("insert into bd_refinfo (pk_refinfo, name) values ('ri5', 'Added')");
		// A row inserted after loading is not seen: the same array comes back and ri5 is unknown
		// until clear().
		assertSame(vos, helper.getRefinfoVos());
		assertNull(helper.getRefInfoVO("ri5"));
		RefInfoHelper.clear();
		// After clear() the already-held helper reloads, now with one more row.
		assertEquals(vos.length + 1, helper.getRefinfoNames().length);
		assertEquals(vos.length + 1, helper.getRefinfoVos().length);
		assertEquals("Added", helper.getRefInfoVO("ri5").getName());
	}

	@Test
	public void listsTheReferencesOfAType() throws Exception {
		List rows = RefInfoHelper.getRefInfoList("rl.type");
		// Each row is an Object[] of name, type and primary key; the first row for rl.type is L1,
		// rl1.
		Object[] first = (Object[]) rows.get(0);
		assertEquals("L1", first[0]);
		assertEquals("rl1", first[2]);
		for (Object row : rows) {
			Object[] r = (Object[]) row;
			// The type column may read null or "~" as well as the asked type, and the special row
			// rl2 is never listed.
			assertEquals(true, r[1] == null || "~".equals(r[1]) || "rl.type".equals(r[1]));
			assertEquals(false, "rl2".equals(r[2]));
		}

		RefInfoHelper helper = RefInfoHelper.getInstance();
		assertArrayEquals(new String[] { "L1" }, names(helper.getRefinfoVOs("rl.type")));
		// A type containing a quote must still match its row.
		assertArrayEquals(new String[] { "Quote" }, names(helper.getRefinfoVOs("o'brien")));
		// An unknown type gives null, not an empty array.
		assertNull(helper.getRefinfoVOs("rl.none"));
		// A null type lists the references of every type except special ones, so L2 is absent.
		for (String name : names(helper.getRefinfoVOs(null)))
			assertEquals(false, "L2".equals(name));
	}

	@Test
	public void savesTheRowsOfAList() throws Exception {
		List rows = RefInfoHelper.getRefInfoList("rs.type");
		Object[] row = (Object[]) rows.get(0);
		// Editing the row array in place is what saveRefoList writes back.
		row[0] = "After";
		RefInfoHelper.saveRefoList(rows);
		RefInfoHelper.clear();
		RefInfoVO saved = RefInfoHelper.getInstance().getRefInfoVO("rs1");
		assertEquals("After", saved.getName());
		// reftype, which the row does not carry, keeps its value of 2 after the save.
		assertEquals(Integer.valueOf(2), saved.getAttributeValue("reftype"));
	}
}
