/* Stand-in for the NC platform's JdbcSession: a connection that collects statements and runs them as a batch. */
package nc.jdbc.framework;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.exception.DbException;

public class JdbcSession {

	private final Connection connection;

	private final List<Object[]> batch = new ArrayList<Object[]>();

	JdbcSession(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	public void addBatch(String sql) throws DbException {
		addBatch(sql, null);
	}

	public void addBatch(String sql, SQLParameter parameter) throws DbException {
		batch.add(new Object[] { sql, parameter });
	}

	/** Runs the collected statements in order and returns the rows they changed. */
	public int executeBatch() throws DbException {
		int count = 0;
		try {
			for (Object[] statement : batch) {
				try (PreparedStatement ps = BaseDAO.prepare(connection, (String) statement[0], (SQLParameter) statement[1])) {
					count += ps.executeUpdate();
				}
			}
		} catch (SQLException e) {
			throw new DbException(e.getMessage(), e);
		} finally {
			batch.clear();
		}
		return count;
	}

	void close() {
		try {
			connection.close();
		} catch (SQLException e) {
			nc.bs.logging.Logger.error(e);
		}
	}
}
