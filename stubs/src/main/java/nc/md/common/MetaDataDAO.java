/* Stand-in for the NC platform's MetaDataDAO: base of the metadata DAOs, which query and insert rows of one md_ table. */
package nc.md.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.jdbc.framework.SQLParameter;
import nc.md.model.MetaDataException;
import nc.mddb.baseutil.MDBaseUtil;

public abstract class MetaDataDAO {

	/** getQuerySQL() where cond (rows of industry '0' or the current one, bound after cond's parameters, when hasIndustry()), the rows handed on as maps. */
	protected Object queryObjectByCond(String cond, SQLParameter para) throws MetaDataException {
		String where = cond;
		if (hasIndustry()) {
			where = "(" + cond + ") and (industry = ? or industry = ?)";
			SQLParameter all = new SQLParameter();
			if (para != null)
				all.getParameters().addAll(para.getParameters());
			all.addParam("0");
			all.addParam(MDBaseUtil.getCurrentIndustryCode());
			para = all;
		}
		try {
			return retrieveObjectFromRSDataMaps(queryMaps(getQuerySQL() + " where " + where + " " + getOrderByString(), para));
		} catch (DAOException e) {
			throw new MetaDataException(e.getMessage(), e);
		}
	}

	/** The rows of a query, each a map from lower-case column name to value. */
	public static List<Map> queryMaps(String sql, SQLParameter para) throws DAOException {
		return (List<Map>) new BaseDAO().executeQuery(sql, para, rs -> {
			List<Map> rows = new ArrayList<Map>();
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new HashMap<String, Object>();
				for (int i = 1; i <= meta.getColumnCount(); i++)
					row.put(meta.getColumnLabel(i).toLowerCase(), rs.getObject(i));
				rows.add(row);
			}
			return rows;
		});
	}

	/** Writes each map of getInsertDataMap(objects) as a row of getTableName(), a key a column. */
	public void insertObjects(List objects) throws MetaDataException {
		try (Connection con = BaseDAO.getConnection()) {
			for (Map<String, Object> map : getInsertDataMap(objects)) {
				SQLParameter para = new SQLParameter();
				para.getParameters().addAll(map.values());
				try (PreparedStatement ps = BaseDAO.prepare(con, BaseDAO.insertSQL(getTableName(), map.keySet()), para)) {
					ps.executeUpdate();
				}
			}
		} catch (SQLException e) {
			throw new MetaDataException(e.getMessage(), e);
		}
	}

	protected abstract String getQuerySQL();

	protected abstract Object retrieveObjectFromRSDataMaps(List<Map> dataMaps) throws MetaDataException;

	// Only the DAOs that insert give these two.
	protected String getTableName() {
		return null;
	}

	protected Map[] getInsertDataMap(List objects) {
		return null;
	}

	protected String getOrderByString() {
		return "";
	}

	protected abstract boolean hasIndustry();
}
