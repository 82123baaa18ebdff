/*
 * Exercises IPublishService end to end against the test NC home's database: host readies the
 * service locator, looks up the service once and publishes the uap base model. Tests then publish
 * the h5mod METADATA files, or component files written into a temporary folder, and check the
 * resulting md_* rows with plain SQL through q and n. All tests share one service and one
 * database, so a test that reads h5mod rows calls publishAll itself. Tests that publish temporary
 * components delete them again before returning.
 */
package nc.md.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.md.model.IComponent;
import nc.md.model.MetaDataException;
import nc.md.persist.designer.service.IPublishService;
import nc.md.persist.designer.service.MDPublishCache;
import nc.md.persist.manager.cache.MdCachePoolProxy;

/** Publishes the test NC home's files (modules/uap and modules/h5mod METADATA) and files written here. */
public class PublishServiceTest {

	/**
	 * One folder serves the whole class: it is created before host runs and removed after the last
	 * test, and every file() call adds a new file to it.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set once in host and shared by every test, so a service that kept state between calls would
	 * carry it across tests.
	 */
	static IPublishService svc;

	@BeforeClass
	public static void host() throws Exception {
		// Must come before the lookup: the locator resolves IPublishService only after the uap
		// module's upm files have been parsed.
		TestNCHome.init();
		svc = (IPublishService) NCLocator.getInstance().lookup(IPublishService.class.getName());
		// The relative path resolves against the working directory, which is the test NC home.
		svc.publishMetaDataForBMF(new File("modules/uap/METADATA/base.bmf").getAbsolutePath());
	}

	/**
	 * Example: path("h5order.bmf") gives the absolute path of modules/h5mod/METADATA/h5order.bmf
	 * in the working directory.
	 */
	static String path(String file) {
		return new File("modules/h5mod/METADATA/" + file).getAbsolutePath();
	}

	static void publishAll() throws Exception {
		// The types file is listed first, ahead of the order and flow files. The third argument
		// asks for a cache refresh (see cachesAreRefreshedWhenAsked); false leaves cached
		// components in place.
		svc.publishMetaDataForDesigner(Arrays.asList(path("types/h5types.bmf"), path("h5order.bmf"), path("h5flow.bpf")),
				true, false);
	}

	/** The first column of the rows, comma-separated. */
	static String q(String sql) throws Exception {
		// Example: rows 'a' and 'b' give "a,b", and a count gives a single number such as "2". No
		// rows gives "", which runsDdlScripts relies on.
		StringBuilder b = new StringBuilder();
		for (Object v : (List<?>) new BaseDAO().executeQuery(sql, new ColumnListProcessor()))
			b.append(b.length() == 0 ? "" : ",").append(v);
		return b.toString();
	}

	/**
	 * Runs statements straight on a connection, bypassing the service, in the given order; the
	 * first statement that fails throws and skips the rest.
	 */
	static void exec(String... sqls) throws Exception {
		try (Connection c = BaseDAO.getConnection(); Statement s = c.createStatement()) {
			for (String sql : sqls)
				s.execute(sql);
		}
	}

	static String file(String rootAttributes, String body) throws Exception {
		// Example: file("id=\"x\"", "") writes <component version="1" id="x"></component>. The
		// returned absolute path is what the service's error messages must echo.
		File f = tmp.newFile();
		Files.write(f.toPath(), ("<component version=\"1\" " + rootAttributes + ">" + body + "</component>").getBytes(StandardCharsets.UTF_8));
		return f.getAbsolutePath();
	}

	/** Row counts of each "table where ...", space-separated. */
	static String n(String... from) throws Exception {
		StringBuilder b = new StringBuilder();
		for (String f : from)
			b.append(b.length() == 0 ? "" : " ").append(q("select count(*) from " + f));
		return b.toString();
	}

	/**
	 * Eight row counts over the business activity tables of component h5flow. After a publish they
	 * read "1 2 1 1 1 1 1 1", the 2 being two operations of h5.IOrderOp; after a delete they are
	 * all 0.
	 */
	static final String[] FLOW = { "md_opinterface where componentid = 'h5flow'", "md_operation where opitfid = 'h5.IOrderOp'",
			"md_busiop where componentid = 'h5flow'", "md_refoperation where busiopid = 'h5.SaveOrder'",
			"md_refbusiop where busiactivityid = 'h5.Ordering'", "md_busiactivity where componentid = 'h5flow'",
			"md_parameter where operationid = 'h5.IOrderOp.save'", "md_opitfimpl where opinterfaceid = 'h5.IOrderOp'" };

	@Test
	public void publishesEntityModelFilesOnceEach() throws Exception {
		publishAll();
		// information_schema holds the names in upper case, hence 'MD_%'. The names are used
		// unquoted in n, so the case does not matter there.
		String[] all = q("select table_name from information_schema.tables where table_name like 'MD_%'").split(",");
		String counts = n(all);
		assertEquals("h5mod", q("select id from md_module where id = 'h5mod'"));
		assertEquals("h5.IBill", q("select parentclassid from md_class where id = 'h5.Order'"));
		// Two values of h5.Status, ten properties of the h5 classes other than h5.Customer, one
		// accessor parameter, and five ORM maps from h5.Order to h5_order, one per h5_order column
		// checked below.
		assertEquals("2 10 1 5", n("md_enumvalue where id = 'h5.Status'", "md_property where classid like 'h5.%' and classid <>"
				+ " 'h5.Customer'", "md_accessorpara where paravalue = 'h5.vo.AggOrderVO' and classid = 'h5.Order'",
				"md_ormap where classid = 'h5.Order' and tableid = 'h5_order'"));
		// Two rows: the implementation class mapped for h5.IBill.code, then the interface
		// attribute mapped to h5.impl.OrderPrint.
		assertEquals("h5.impl.OrderBill,h5.IPrint", q("select bizitfimpclassname from md_bizitfmap where classid = 'h5.Order' and"
				+ " intattrid = 'h5.IBill.code' union all select intattrid from md_bizitfmap where classid = 'h5.Order' and"
				+ " bizitfimpclassname = 'h5.impl.OrderPrint'"));
		assertEquals("h5.Order.customer,h5.OrderItem.order", q("select startelementid from md_association where componentid = 'h5order'"
				+ " and type = 1 order by 1"));
		assertEquals("h5_customer,h5_order,orderitem", q("select id from md_table where id in (select tableid from md_ormap where"
				+ " classid like 'h5.%') order by 1"));
		// ' Y' is appended only where pkey is 'Y', so pk_order must be the only key column of
		// h5_order.
		assertEquals("h5_order.closed char(1),h5_order.code varchar(40),h5_order.customer char(20),h5_order.pk_order char(20) Y,"
				+ "h5_order.status int", q("select id || ' ' || sqldatetype || case when pkey = 'Y' then ' Y' else '' end from md_column"
				+ " where tableid = 'h5_order' order by id"));
		// Each relation runs from a referencing column to the key it points at: the order's
		// customer to h5_customer, and the item's pk_order to h5_order.
		assertEquals("h5_order.customer>h5_customer.pk_customer,orderitem.pk_order>h5_order.pk_order", q("select startfieldid || '>' ||"
				+ " endfieldid from md_db_relation where starttableid in ('h5_order', 'orderitem') order by 1"));
		assertEquals("1 2 1 1 1 1 1 1", n(FLOW));
		publishAll();
		// Publishing the same files a second time must leave the row count of every MD_ table
		// unchanged, so republishing replaces rows rather than adding to them.
		assertEquals(counts, n(all));
	}

	@Test
	public void versionOwnerModuleAndRealizedRules() throws Exception {
		publishAll();
		exec("update md_class set displayname = 'changed' where id = 'h5.Order'");
		// With the second argument false, the hand-edited display name survives the designer
		// publish. publishMetaDataForBMF then rewrites it from the file, giving 'Order'.
		svc.publishMetaDataForDesigner(Arrays.asList(path("h5order.bmf")), false, false);
		assertEquals("changed", q("select displayname from md_class where id = 'h5.Order'"));
		svc.publishMetaDataForBMF(path("h5order.bmf"));
		assertEquals("Order", q("select displayname from md_class where id = 'h5.Order'"));
		// An ownmodule of a single space must be rejected; the expected message names the file and
		// the component name.
		String noOwner = file("id=\"h5.noowner\" name=\"h5noownername\" ownmodule=\" \"", "");
		String unknownStart = file("id=\"h5.realized\" name=\"h5realized\" ownmodule=\"h5mod\"",
				"<association type=\"2\" startelementid=\"h5.Nobody\" endelementid=\"h5.IBill\"/>");
		// Each pair holds a file and the extra text its MetaDataException must contain. fail()
		// throws an AssertionError, which the catch does not take, so a publish that succeeds
		// fails the test.
		for (String[] bad : new String[][] { { noOwner, "h5noownername" }, { unknownStart, "h5.Nobody" } }) {
			try {
				svc.publishMetaDataForBMF(bad[0]);
				fail();
			} catch (MetaDataException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(bad[0]) && e.getMessage().contains(bad[1]));
			}
		}
		// Neither rejected file may leave a component row behind.
		assertEquals("0", n("md_component where id in ('h5.noowner', 'h5.realized')"));
	}

	@Test
	public void ownEnumsOfAFileWithoutDependenciesAreSimpleTypes() throws Exception {
		// h5.Level has class type 203 with an Integer return type; h5.Task has class type 201,
		// with a property typed by Level.
		svc.publishMetaDataForBMF(file("id=\"h5solo\" name=\"h5solo\" ownmodule=\"h5mod\"",
				"<class id=\"h5.Level\" name=\"Level\" classtype=\"203\" returntype=\"Integer\"/><class id=\"h5.Task\""
				+ " name=\"Task\" classtype=\"201\"/><property id=\"h5.Task.level\" classid=\"h5.Task\" name=\"level\" datatype=\"h5.Level\"/>"));
		// The Level-typed property gets no association and is stored as an int column task.level.
		assertEquals("0 1", n("md_association where componentid = 'h5solo'", "md_column where id = 'task.level' and sqldatetype = 'int'"));
		// The second argument matches the component's version type: 0 here, where the file sets
		// none, and 1 for h5del.b below.
		svc.deleteComponent("h5solo", 0, null, false);
	}

	@Test
	public void cachesAreRefreshedWhenAsked() throws Exception {
		publishAll();
		MdCachePoolProxy cache = MdCachePoolProxy.getInstance();
		IComponent cached = cache.getComponentByID("h5order", true);
		// The component read from the cache is put back, so the same instance is held when the
		// publishes run.
		cache.putComponent(cached);
		svc.publishMetaDataForDesigner(Arrays.asList(path("h5order.bmf")), true, false);
		// With the third argument false the cache keeps the very same instance; with true at 157
		// it is replaced.
		assertSame(cached, cache.getComponentByID("h5order", true));
		svc.publishMetaDataForDesigner(Arrays.asList(path("h5order.bmf")), true, true);
		assertNotSame(cached, cache.getComponentByID("h5order", true));
	}

	@Test
	public void publishesBusinessActivityModel() throws Exception {
		// Deleting first makes the counts start at zero whatever earlier tests published.
		svc.deleteComponent("h5flow", 0, null, false);
		assertEquals("0 0 0 0 0 0 0 0", n(FLOW));
		svc.publishMetaDataForBPF(path("h5flow.bpf"));
		assertEquals("1 2 1 1 1 1 1 1", n(FLOW));
	}

	@Test
	public void publishesModulesAtInstallAndUpgrade() throws Exception {
		for (String id : new String[] { "h5types", "h5order", "h5flow" })
			svc.deleteComponent(id, 0, null, false);
		svc.publishMetaDataForInstall("h5mod");
		assertEquals("h5flow,h5order,h5types", q("select id from md_component where ownmodule = 'h5mod' order by 1"));
		// The published-file cache holds exactly the three h5mod files, including the one in the
		// types subfolder.
		assertEquals(new HashSet<String>(Arrays.asList(path("types/h5types.bmf"), path("h5order.bmf"), path("h5flow.bpf"))),
				MDPublishCache.getPublishedFileCache());
		// A module with no metadata, listed next to h5mod, raises no error, and h5.Order is still
		// a single row.
		svc.publishMetaDataByModule(new String[] { "h5mod", "h5nometadata" });
		assertEquals("1", n("md_class where id = 'h5.Order'"));

		// A null content is accepted here; the next call passes the bytes of a temporary component
		// instead.
		svc.publishMetaDataForUpgrade("h5mod", null);
		byte[] upgrade = Files.readAllBytes(new File(file("id=\"h5upg\" name=\"h5upg\" ownmodule=\"h5mod\"",
				"<class id=\"h5.Upg\" name=\"Upg\" classtype=\"201\"/>"
				+ "<property id=\"h5.Upg.st\" classid=\"h5.Upg\" name=\"st\" datatype=\"h5.Status\"/>")).toPath());
		svc.publishMetaDataForUpgrade("h5mod", upgrade);
		// A property typed by the h5.Status enum is stored as an int column in table upg.
		assertEquals("upg.st int", q("select id || ' ' || sqldatetype from md_column where tableid = 'upg'"));
		// The METADATA folder still has three entries, so upgrading from bytes adds no file to it.
		assertEquals(3, new File("modules/h5mod/METADATA").list().length);
		svc.deleteComponent("h5upg", 0, null, false);
	}

	@Test
	public void deletesComponents() throws Exception {
		publishAll();
		svc.deleteComponent("h5order", 0, null, false);
		assertEquals("0 0 0 0 0 0 2", n("md_component where id = 'h5order'", "md_class where componentid = 'h5order'",
				"md_property where classid = 'h5.Order'", "md_association where componentid = 'h5order'",
				"md_ormap where classid = 'h5.Order'", "md_table where id = 'h5_order'", "md_class where componentid = 'h5types'"));
		IComponent cached = MdCachePoolProxy.getInstance().getComponentByID("h5types", true);
		MdCachePoolProxy.getInstance().putComponent(cached);
		svc.deleteAllComponentChild("h5types", 0);
		assertEquals("0", n("md_class where componentid = 'h5types'"));
		assertEquals(null, MdCachePoolProxy.getInstance().getComponentByID("h5types", true));
	}

	@Test
	public void deletesTheVersionZeroComponentsOfAModule() throws Exception {
		// Three components of module h5del: a sets no versiontype, b sets versiontype 1, and c
		// holds a class whose help contains DEFDOC.
		svc.publishMetaDataForDesigner(Arrays.asList(file("id=\"h5del.a\" name=\"a\" ownmodule=\"h5del\"", ""),
				file("id=\"h5del.b\" name=\"b\" ownmodule=\"h5del\" versiontype=\"1\"", ""),
				file("id=\"h5del.c\" name=\"c\" ownmodule=\"h5del\"", "<class id=\"h5del.Doc\" name=\"Doc\" help=\"x,DEFDOC\"/>")),
				true, false);
		svc.deleteAllComponentByModule("h5del");
		// Only h5del.a is removed. b, with version type 1, stays, and c stays although it sets no
		// versiontype.
		assertEquals("h5del.b,h5del.c", q("select id from md_component where ownmodule = 'h5del' order by 1"));
		svc.deleteComponent("h5del.b", 1, null, false);
		svc.deleteComponent("h5del.c", 0, null, false);
	}

	@Test
	public void deletesComponentTables() throws Exception {
		publishAll();
		// Upper-case names, because information_schema stores unquoted names that way.
		String tables = "select count(*) from information_schema.tables where table_name in ('H5_ORDER', 'ORDERITEM')";
		svc.doCreateDBByScript("h5mod", Arrays.asList("create table h5_order (pk_order char(20))",
				"create table orderitem (pk_order_b char(20))"), "design");
		assertEquals("2", q(tables));
		svc.deleteAllComponentTable("h5order", 0);
		// Both physical tables are dropped, and the classes of h5order are removed with them.
		assertEquals("0,0", q(tables + " union all select count(*) from md_class where componentid = 'h5order'"));
		try {
			svc.deleteAllComponentTable("h5flow", 0);
			fail();
		} catch (MetaDataException e) {
			// The failed call must leave the h5flow component row in place.
			assertEquals("1", n("md_component where id = 'h5flow'"));
		}
	}

	@Test
	public void runsDdlScripts() throws Exception {
		// The list and array overloads are both used, and a script may mix DML with DDL.
		svc.doCreateDBByScript("h5mod", Arrays.asList("create table h5_ddl1 (a int)", "insert into h5_ddl1 values (1)"), "design");
		svc.doCreateDBByScript("h5mod", new String[] { "create table h5_ddl2 (b int)", "drop table h5_ddl1" }, "design");
		assertEquals("H5_DDL2", q("select table_name from information_schema.tables where table_name like 'H5_DDL%'"));
		try {
			svc.doCreateDBByScript("h5mod", new String[] { "drop table h5_ddl2", "drop table h5_ddl2" }, "design");
			fail();
		} catch (MetaDataException e) {
			// The first drop stays done when the second fails, so no H5_DDL table remains.
			assertEquals("", q("select table_name from information_schema.tables where table_name like 'H5_DDL%'"));
		}
	}

	@Test
	public void clearsInvalidMetaData() throws Exception {
		publishAll();
		String[] kept = { "md_class", "md_table", "md_column" };
		// Backup copies of the three tables let the finally block restore them exactly, even when
		// the assertions fail.
		for (String t : kept)
			exec("create table h5_bak_" + t + " as select * from " + t);
		// The orphan class points at a component that does not exist, and the orphan column
		// belongs to the orphan table.
		exec("insert into md_class (id, componentid) values ('h5.Orphan', 'h5.none')",
				"insert into md_table (id, versiontype) values ('h5_orphan', 0)",
				"insert into md_column (id, tableid) values ('h5_orphan.c', 'h5_orphan')");
		try {
			svc.clearInvalidMetaDataFromDB(0);
			// The three orphans go, while the published h5.Order class, the h5_order table and its
			// five columns stay.
			assertEquals("0 0 0 1 1 5", n("md_class where id = 'h5.Orphan'", "md_table where id = 'h5_orphan'",
					"md_column where id = 'h5_orphan.c'", "md_class where id = 'h5.Order'", "md_table where id = 'h5_order'",
					"md_column where tableid = 'h5_order'"));
		} finally {
			for (String t : kept)
				exec("delete from " + t, "insert into " + t + " select * from h5_bak_" + t, "drop table h5_bak_" + t);
		}
	}

	@Test
	public void publishesAndDeletesCustomEntities() throws Exception {
		svc.publishMetaDataForCustEntity("h5cust", "H5 custom", "h5-cust");
		// Publishing twice must not add rows: still seven properties, and one class and one
		// component.
		svc.publishMetaDataForCustEntity("h5cust", "H5 custom", "h5-cust");
		String datatypes = "select datatype from md_property where classid = 'h5-cust' and versiontype = 4 order by attrsequence";
		String[] rows = { "md_property where classid = 'h5-cust'", "md_ormap where classid = 'h5-cust' and tableid = 'bd_defdoc'",
				"md_class where id = 'h5-cust' and classtype = 207 and versiontype = 4",
				"md_component where id = 'h5-cust' and versiontype = 4" };
		// Property data types in attrsequence order, all with version type 4.
		assertEquals("UFID,UFID,String,String,Integer,UFID,UFBoolean", q(datatypes));
		assertEquals("7 7 1 1", n(rows));
		// An unknown id is deleted without an exception.
		svc.deleteCustomEntity("h5-nosuch");
		svc.deleteCustomEntity("h5-cust");
		assertEquals("0 0 0 0", n(rows));
	}

	@Test
	public void setsSystemProperties() {
		// Each map entry becomes a JVM system property.
		svc.setProperty(java.util.Collections.singletonMap("h5.prop", "v"));
		assertEquals("v", System.getProperty("h5.prop"));
	}
}
