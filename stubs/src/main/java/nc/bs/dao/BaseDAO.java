/*
 * Stand-in for the NC platform's BaseDAO: runs SQL and reads and writes SuperVOs on a connection
 * of the DataSource that NCLocator finds under "javax.sql.DataSource"; each call opens and closes
 * its own connection.
 */
package nc.bs.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import nc.bs.framework.common.NCLocator;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

public class BaseDAO {

	public static Connection getConnection() throws SQLException {
		return ((DataSource) NCLocator.getInstance().lookup("javax.sql.DataSource")).getConnection();
	}

	public Object executeQuery(String sql, ResultSetProcessor processor) throws DAOException {
		return executeQuery(sql, null, processor);
	}

	public Object executeQuery(String sql, SQLParameter parameter, ResultSetProcessor processor) throws DAOException {
		try (Connection con = getConnection(); PreparedStatement ps = prepare(con, sql, parameter)) {
			try (ResultSet rs = ps.executeQuery()) {
				return processor.handleResultSet(rs);
			}
		} catch (SQLException e) {
			throw new DAOException(e.getMessage(), e);
		}
	}

	public Collection retrieveByClause(Class voClass, String condition, SQLParameter parameter) throws DAOException {
		return retrieve(voClass, "*", condition, parameter);
	}

	public Collection retrieveByClause(Class voClass, String condition, String[] fields) throws DAOException {
		return retrieve(voClass, String.join(",", fields), condition, null);
	}

	public Collection retrieveByClause(Class voClass, String condition) throws DAOException {
		return retrieve(voClass, "*", condition, null);
	}

	private Collection retrieve(final Class voClass, String fields, String condition, SQLParameter parameter) throws DAOException {
		final String table = newVO(voClass).getTableName();
		String sql = "select " + fields + " from " + table + (condition == null ? "" : " where " + condition);
		return (Collection) executeQuery(sql, parameter, new ResultSetProcessor() {
			@Override
			public Object handleResultSet(ResultSet rs) throws SQLException {
				List<SuperVO> vos = new ArrayList<SuperVO>();
				ResultSetMetaData meta = rs.getMetaData();
				while (rs.next()) {
					SuperVO vo = newVO(voClass);
					for (int i = 1; i <= meta.getColumnCount(); i++)
						vo.setAttributeValue(meta.getColumnLabel(i), rs.getObject(i));
					vos.add(vo);
				}
				return vos;
			}
		});
	}

	public String insertVOWithPK(SuperVO vo) throws DAOException {
		return insertVOArrayWithPK(new SuperVO[] { vo })[0];
	}

	/** Keeps each VO's key, makes one where it has none, and returns the keys. */
	public String[] insertVOArrayWithPK(SuperVO[] vos) throws DAOException {
		String[] keys = new String[vos.length];
		for (int i = 0; i < vos.length; i++) {
			if (vos[i].getPrimaryKey() == null)
				vos[i].setPrimaryKey(UUID.randomUUID().toString());
			keys[i] = vos[i].getPrimaryKey();
			String[] names = vos[i].getAttributeNames();
			update(insertSQL(vos[i].getTableName(), java.util.Arrays.asList(names)), vos[i], names, null);
		}
		return keys;
	}

	/** "insert into <table> (<columns>) values (?, ..)" */
	public static String insertSQL(String table, Collection<String> columns) {
		return "insert into " + table + " (" + String.join(",", columns) + ") values ("
				+ String.join(",", java.util.Collections.nCopies(columns.size(), "?")) + ")";
	}

	public String[] insertVOArray(SuperVO[] vos) throws DAOException {
		return insertVOArrayWithPK(vos);
	}

	public void updateVOArray(SuperVO[] vos) throws DAOException {
		for (SuperVO vo : vos) {
			String[] names = vo.getAttributeNames();
			StringBuilder sets = new StringBuilder();
			for (String name : names)
				sets.append(sets.length() == 0 ? "" : ",").append(name).append("=?");
			update("update " + vo.getTableName() + " set " + sets + " where " + vo.getPKFieldName() + "=?", vo, names, vo.getPrimaryKey());
		}
	}

	public void deleteVOArray(SuperVO[] vos) throws DAOException {
		for (SuperVO vo : vos)
			update("delete from " + vo.getTableName() + " where " + vo.getPKFieldName() + "=?", vo, new String[0], vo.getPrimaryKey());
	}

	private void update(String sql, SuperVO vo, String[] names, String key) throws DAOException {
		SQLParameter parameter = new SQLParameter();
		for (String name : names)
			parameter.getParameters().add(vo.getAttributeValue(name));
		if (key != null)
			parameter.addParam(key);
		try (Connection con = getConnection(); PreparedStatement ps = prepare(con, sql, parameter)) {
			ps.executeUpdate();
		} catch (SQLException e) {
			throw new DAOException(e.getMessage(), e);
		}
	}

	/** UFBoolean values are bound as 'Y' or 'N'. */
	public static PreparedStatement prepare(Connection con, String sql, SQLParameter parameter) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		if (parameter != null) {
			List<Object> values = parameter.getParameters();
			for (int i = 0; i < values.size(); i++) {
				Object value = values.get(i);
				ps.setObject(i + 1, value instanceof UFBoolean ? value.toString() : value);
			}
		}
		return ps;
	}

	private static SuperVO newVO(Class voClass) {
		try {
			return (SuperVO) voClass.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException(voClass.getName(), e);
		}
	}
}
