/*
 * Drives the IPublishService generators end to end. publish runs once to store the base component,
 * the h5mod files and an inline h6gen component, plus a hand-made extension table. Each test then
 * compares generated SQL, PDM XML, Java or XSD text with exact fragments, and cleanUp removes
 * h6gen, the hand-made rows and the h6vo outputs. fails checks that a call ends in
 * MetaDataException, and count tallies fragments in generated text.
 */
package nc.md.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.md.model.MetaDataException;
import nc.md.persist.designer.service.IPublishService;
import nc.pubitf.pubapp.codegenerator.IMetaDataVOCodeGenerator;

/** Generates SQL, PDM and code from the test NC home's h5mod files and a component h6gen written here, once published. */
public class GeneratorTest {

	/**
	 * JUnit deletes this folder after the class, so h6gen.bmf and the code destinations need no
	 * cleanup of their own.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	static IPublishService svc;

	@BeforeClass
	public static void publish() throws Exception {
		TestNCHome.init();
		svc = (IPublishService) NCLocator.getInstance().lookup(IPublishService.class.getName());
		File h6gen = tmp.newFile("h6gen.bmf");
		// h6.Head has a log property typed h6.Log, which gives the log column, its index and the
		// foreign key to h6_log. h6.Log has iscreatesql N, and the create scripts in sqlScripts
		// are expected to leave h6_log out.
		Files.write(h6gen.toPath(), ("<component id='h6gen' name='h6gen' displayname='H6' namespace='h6' ownmodule='h6mod' version='1'>"
				+ "<class id='h6.Head' name='Head' fullclassname='h6.vo.HeadVO' classtype='201' defaulttablename='h6_head'"
				+ " keyattribute='h6.Head.pk' isprimary='Y'/>"
				+ "<property id='h6.Head.pk' classid='h6.Head' name='pk_head' datatype='UFID' attrsequence='0'/>"
				+ "<property id='h6.Head.log' classid='h6.Head' name='log' datatype='h6.Log' attrsequence='1'/>"
				+ "<class id='h6.Log' name='Log' fullclassname='h6.vo.LogVO' classtype='201' defaulttablename='h6_log'"
				+ " keyattribute='h6.Log.pk' iscreatesql='N'/><property id='h6.Log.pk' classid='h6.Log' name='pk_log' datatype='UFID'/>"
				+ "</component>").getBytes(StandardCharsets.UTF_8));
		svc.publishMetaDataForBMF(new File("modules/uap/METADATA/base.bmf").getAbsolutePath());
		svc.publishMetaDataForDesigner(Arrays.asList(h5("types/h5types.bmf"), h5("h5order.bmf"), h5("h5flow.bpf"),
				h6gen.getAbsolutePath()), true, true);
		// Adds an extension table of h6_head by hand, with a not-null note column. sqlScripts
		// expects its create statement right after h6_head's, and pdmFragments expects a table for
		// it.
		exec("insert into md_table (id, name, displayname, isextendtable, parenttable) values ('h6_head_ext', 'h6_head_ext', 'E',"
				+ " 'Y', 'h6_head')", "insert into md_column (id, tableid, name, sqldatetype, pkey, nullable) values"
				+ " ('h6_head_ext.note', 'h6_head_ext', 'note', 'varchar(9)', 'N', 'N')");
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		// Removes h6gen and the hand-made rows; the h6vo entries come from voSources, which writes
		// into the working directory rather than the temporary folder.
		svc.deleteComponent("h6gen", 0, null, false);
		exec("delete from md_table where id = 'h6_head_ext'", "delete from md_column where tableid = 'h6_head_ext'");
		for (File f : new File(".").listFiles((d, name) -> name.startsWith("h6vo")))
			f.delete();
	}

	static String h5(String file) {
		return new File("modules/h5mod/METADATA/" + file).getAbsolutePath();
	}

	static void exec(String... sqls) throws Exception {
		try (Connection c = BaseDAO.getConnection()) {
			for (String sql : sqls)
				c.createStatement().execute(sql);
		}
	}

	interface Job {
		void run() throws Exception;
	}

	/**
	 * Passes only when the job throws MetaDataException; a normal return reaches fail(), and any
	 * other exception propagates and fails the test.
	 */
	static void fails(Job job) throws Exception {
		try {
			job.run();
			fail();
		} catch (MetaDataException expected) {
		}
	}

	static String read(File dir, String path) throws Exception {
		return new String(Files.readAllBytes(new File(dir, path).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Pattern.quote makes characters such as ( or . match literally, and limit -1 keeps trailing
	 * empty pieces, so pieces minus one is the number of hits: "a,b," split on "," gives ["a",
	 * "b", ""], so the result is 2.
	 */
	static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void sqlScripts() throws Exception {
		String head = "create table h6_head (pk_head char(20) not null, log char(20), constraint pk_h6_head primary key (pk_head))\r\n";
		String ext = "create table h6_head_ext (note varchar(9) not null)\r\n";
		// With 1 the script holds only create statements, h6_head and then its extension table,
		// with h6_log absent.
		assertEquals(head + ext, svc.generateSQLByComponentID("h6gen", 1));
		// The overload taking version "1" and 17 is expected to add the index on log between the
		// two tables.
		assertEquals(head + "create index i_h6_head_log on h6_head (log)\r\n" + ext, svc.generateSQLByComponentID("h6gen", "1", 17));
		// With 2 only foreign keys come out, and the repeated h6.Head yields its constraint once.
		assertEquals("alter table h6_head add constraint fk_h6_head_log foreign key (log) references h6_log (pk_log)\r\nalter table"
				+ " orderitem add constraint fk_orderitem_pk_order foreign key (pk_order) references h5_order (pk_order)\r\n",
				svc.generateSQLByEntityID(new String[] { "h6.Head", "h5.OrderItem", "h6.Head" }, 2));
		String some = svc.generateSQLByEntityID(new String[] { "h6.Head", "h5.Customer", "h6.Head" }, 1);
		// Three creates in all, for h6_head, h6_head_ext and h5_customer, show that the duplicate
		// id is generated once.
		assertTrue(some, some.startsWith(head + ext + "create table h5_customer (") && count(some, "create") == 3);
		// An unknown component, a version that h6gen was not published with, and the two-argument
		// overload with an unknown id are all expected to fail.
		fails(() -> svc.generateSQLByComponentID("h6none", "1", 1));
		fails(() -> svc.generateSQLByComponentID("h6gen", "2", 1));
		fails(() -> svc.generateSQLByComponentID("h6none", 1));
	}

	@Test
	public void pdmFragments() throws Exception {
		String tables = svc.generatePDMByComponentIDAndFile("h6gen", "1", 1, null);
		// Each table, h6_head's primary key and the reference to h6_log must occur exactly once;
		// h6_log appears here even though the SQL scripts leave it out.
		for (String id : new String[] { "<o:Table Id=\"T_h6_head\">", "<o:Table Id=\"T_h6_head_ext\">", "<o:Table Id=\"T_h6_log\">",
				"<c:PrimaryKey><o:Key Ref=\"K_h6_head\"/></c:PrimaryKey>", "<c:Object><o:Table Ref=\"T_h6_log\"/></c:Object>" })
			assertEquals(id, 1, count(tables, id));
		assertFalse(tables.contains("DELETE"));
		assertTrue(svc.generatePDMByComponentIDAndFile("h6gen", "1", 2, "h6index.pdm").contains("<o:Index Id=\"I_i_h6_log\">"
				+ "<a:Code>i_h6_log</a:Code><c:IndexColumns><o:Column Ref=\"C_h6_head_log\"/></c:IndexColumns></o:Index>"));
		assertTrue(svc.generatePDMByComponentIDAndFile("h6gen", "1", 3, null).contains("<a:Code>fk_h6_head_log</a:Code><c:ParentTable>"
				+ "<o:Table Ref=\"T_h6_log\"/></c:ParentTable><c:ChildTable><o:Table Ref=\"T_h6_head\"/></c:ChildTable>"));
		assertTrue(svc.generatePDMByComponentIDAndFile("h6gen", "1", 4, null).contains("<c:SourceSymbol><o:TableSymbol Ref=\"S_h6_head\"/>"
				+ "</c:SourceSymbol><c:DestinationSymbol><o:TableSymbol Ref=\"S_h6_log\"/>"));
		// h6gen given twice plus h5types yield four tables, h6gen's three and h5_customer, so the
		// repeat adds nothing.
		String several = svc.generatePDMByComponentIDAndFile(new String[] { "h6gen", "h5types", "h6gen" }, new String[] { "1", "1", "1" },
				1, null);
		assertEquals(4, count(several, "<o:Table Id="));
		assertEquals(1, count(several, "<o:Table Id=\"T_h5_customer\">"));
		// One version that does not match its component fails the whole call.
		fails(() -> svc.generatePDMByComponentIDAndFile(new String[] { "h6gen", "h5types" }, new String[] { "1", "2" }, 1, null));
	}

	@Test
	public void codeSources() throws Exception {
		File dest = tmp.newFolder();
		String d = dest.getPath();
		// This call gives a plain OrderVO, and generateCodeStdByCompID below rewrites the same
		// file with a SuperVO superclass, so the asserts depend on this order.
		svc.generateCodeByBeanID("h5.Order", "1", d);
		String order = read(dest, "h5/vo/OrderVO.java");
		assertTrue(order, order.startsWith("package h5.vo;") && order.contains("public class OrderVO {")
				&& order.contains("private UFBoolean closed;") && order.contains("public h5.vo.OrderItemVO[] getItems() {"));
		assertEquals("package h5.itf;\r\n\r\npublic interface IBill {\r\n}\r\n", read(dest, "h5/itf/IBill.java"));
		svc.generateCodeStdByCompID("h5order", "1", d);
		assertTrue(read(dest, "h5/vo/OrderVO.java").contains("public class OrderVO extends nc.vo.pub.SuperVO {"));
		svc.generateCodeByCompID("h5types", d);
		svc.generateCodeStdByBeanID("h6.Head", "1", d);
		assertTrue(read(dest, "h5/vo/CustomerVO.java").contains("private String name;"));
		assertTrue(read(dest, "h6/vo/HeadVO.java").contains("private String log;"));
		svc.generateOpItfCodeByItfID("h5.IOrderOp", "1", d);
		assertTrue(read(dest, "h5/itf/IOrderOp.java").contains("public interface IOrderOp {"));
		// Deleted first so that the exists check proves generateCodeByBizItfID wrote the file.
		new File(dest, "h5/itf/IBill.java").delete();
		svc.generateCodeByBizItfID("h5.IBill", "1", d);
		assertTrue(new File(dest, "h5/itf/IBill.java").exists());
		svc.generateXSDByBeanID("h5.OrderItem", d);
		svc.generateXSDByBeanID("h6.Log", "1", d);
		assertTrue(read(dest, "h5/vo/OrderItemVO.xsd").contains("<xs:element name=\"OrderItemVO\"/>"));
		assertTrue(new File(dest, "h6/vo/LogVO.xsd").exists());
		// h5.Order is an entity, not a business interface; the failure must leave no bizitf folder
		// behind.
		fails(() -> svc.generateCodeByBizItfID("h5.Order", d + "/bizitf"));
		assertFalse(new File(dest, "bizitf").exists());
		fails(() -> svc.generateCodeByBeanID("h6.None", "1", d));
		fails(() -> svc.generateCodeStdByBeanID("h5.Order", "2", d));
		fails(() -> svc.generateXSDByBeanID("h6.None", d));
	}

	@Test
	public void voSources() throws Exception {
		IMetaDataVOCodeGenerator gen = (IMetaDataVOCodeGenerator) NCLocator.getInstance().lookup(IMetaDataVOCodeGenerator.class.getName());
		// The output lands in the working directory, and the expected names join the prefix and
		// the package path with backslashes.
		gen.generateVOJavaCode("h5.Order", "1", "h6vo/");
		File here = new File(".");
		String meta = read(here, "h6vo\\h5\\vo\\AggOrderVOMeta.java");
		assertTrue(meta, meta.contains("this.setParent(h5.vo.OrderVO.class);\r\n    this.addChildren(h5.vo.OrderItemVO.class);\r\n  }"));
		assertTrue(read(here, "h6vo\\h5\\vo\\AggOrderVO.java").contains("public OrderVO getParentVO() {"));
		assertTrue(read(here, "h6vo\\h5\\vo\\OrderItemVO.java").contains("private Integer qty;"));
		String order = read(here, "h6vo\\h5\\vo\\OrderVO.java");
		assertTrue(order, order.contains("public class OrderVO extends SuperVO {\r\n") && order.contains("  private String pk_order;")
				&& order.contains("  public void setStatus(Integer status) {\r\n    this.status = status;\r\n  }"));
		gen.generateVOJavaCode("h6.Head", "1", "h6vo2");
		// The prefix here has no trailing slash, yet the single entry expected is named h6vo2, a
		// backslash, then the path, just like the h6vo/ output above.
		assertEquals("[h6vo2\\h6\\vo\\HeadVO.java]", Arrays.toString(here.list((dir, name) -> name.startsWith("h6vo2"))));
		fails(() -> gen.generateVOJavaCode("h6.None", "1", "h6vo3"));
		fails(() -> gen.generateVOJavaCode("h5.Order", "2", "h6vo3"));
		assertEquals(0, here.list((dir, name) -> name.startsWith("h6vo3")).length);
	}
}
