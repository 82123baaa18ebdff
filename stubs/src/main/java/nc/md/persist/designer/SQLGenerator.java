/*
 * Stand-in for the NC platform's SQLGenerator: SQL scripts for a bean's table and columns (create
 * table, its foreign keys from md_db_relation, one statement a line) and drop scripts for a component's tables.
 */
package nc.md.persist.designer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.md.model.IBean;
import nc.md.model.IBusinessEntity;
import nc.md.model.IColumn;
import nc.md.model.ITable;
import nc.md.model.MetaDataException;

public class SQLGenerator {

	/** Drops the tables the component's classes map to (md_table rows), tables referenced by others last. */
	@SuppressWarnings("unchecked")
	public static String[] getDropTableScript(String componentID) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(componentID);
		List<Object[]> rows;
		try {
			rows = (List<Object[]>) new BaseDAO().executeQuery("select t.id from md_table t where t.id in (select tableid"
					+ " from md_ormap where classid in (select id from md_class where componentid = ?)) order by (select"
					+ " count(*) from md_db_relation r where r.endtableid = t.id and r.starttableid <> t.id), t.id", para,
					new ArrayListProcessor());
		} catch (DAOException e) {
			throw new MetaDataException(e.getMessage(), e);
		}
		String[] scripts = new String[rows.size()];
		for (int i = 0; i < scripts.length; i++)
			scripts[i] = "drop table if exists " + rows.get(i)[0];
		return scripts;
	}

	/**
	 * The bean's table and its extension tables, each only if not yet in createdTables (which records
	 * it); with indexes, each table also gets an index on every foreign key column.
	 */
	public static String getCreateTableScript(IBean bean, Set<String> createdTables, boolean withIndex)
			throws MetaDataException {
		List<ITable> tables = new ArrayList<ITable>();
		tables.add(bean.getTable());
		if (bean instanceof IBusinessEntity)
			tables.addAll(((IBusinessEntity) bean).getExtendTableList());
		List<String> lines = new ArrayList<String>();
		for (ITable table : tables) {
			if (table == null || !createdTables.add(table.getID()))
				continue;
			String name = table.getName();
			StringBuilder sql = new StringBuilder("create table ").append(name).append(" (");
			List<String> pks = new ArrayList<String>();
			for (IColumn col : table.getColumns()) {
				sql.append(col.getName()).append(' ').append(col.getSqlType());
				sql.append(col.isPkey() || !col.isNullable() ? " not null, " : ", ");
				if (col.isPkey())
					pks.add(col.getName());
			}
			if (pks.isEmpty())
				sql.setLength(sql.length() - 2);
			else
				sql.append("constraint pk_").append(name).append(" primary key (").append(String.join(",", pks)).append(')');
			lines.add(sql.append(')').toString());
			if (withIndex)
				for (String[] fk : getForeignKeys(table))
					lines.add("create index i_" + name + "_" + fk[0] + " on " + name + " (" + fk[0] + ")");
		}
		return String.join("\r\n", lines);
	}

	public static String getForeignKeyScript(IBean bean) throws MetaDataException {
		ITable table = bean.getTable();
		List<String> lines = new ArrayList<String>();
		for (String[] fk : getForeignKeys(table))
			lines.add("alter table " + table.getName() + " add constraint fk_" + table.getName() + "_" + fk[0]
					+ " foreign key (" + fk[0] + ") references " + fk[1] + " (" + fk[2] + ")");
		return String.join("\r\n", lines);
	}

	/** A table's foreign keys, from md_db_relation: {column, referenced table, referenced column}. */
	@SuppressWarnings("unchecked")
	static List<String[]> getForeignKeys(ITable table) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(table.getID());
		List<Object[]> rows;
		try {
			rows = (List<Object[]>) new BaseDAO().executeQuery("select startfieldid, endtableid, endfieldid from md_db_relation"
					+ " where starttableid = ? order by startfieldid", para, new ArrayListProcessor());
		} catch (DAOException e) {
			throw new MetaDataException(e.getMessage(), e);
		}
		List<String[]> keys = new ArrayList<String[]>();
		for (Object[] row : rows)
			keys.add(new String[] { columnName(row[0]), (String) row[1], columnName(row[2]) });
		return keys;
	}

	/** The column name of a column id "<table>.<column>". */
	private static String columnName(Object columnID) {
		String id = (String) columnID;
		return id.substring(id.lastIndexOf('.') + 1);
	}
}
