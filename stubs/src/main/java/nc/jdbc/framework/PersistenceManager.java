/* Stand-in for the NC platform's PersistenceManager: hands out one JDBC session and releases it. */
package nc.jdbc.framework;

import java.sql.SQLException;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.exception.DbException;

public class PersistenceManager {

	private JdbcSession session;

	public static PersistenceManager getInstance() throws DbException {
		return new PersistenceManager();
	}

	public JdbcSession getJdbcSession() throws DbException {
		if (session == null) {
			try {
				session = new JdbcSession(BaseDAO.getConnection());
			} catch (SQLException e) {
				throw new DbException(e.getMessage(), e);
			}
		}
		return session;
	}

	public void release() {
		if (session != null)
			session.close();
		session = null;
	}
}
