/* Stand-in for the NC platform's DDLExecutorUtil: runs one DDL statement on a connection. */
package nc.jdbc.framework.ddl;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import nc.jdbc.framework.exception.DbException;

public class DDLExecutorUtil {

	public static void ddlExecute(Connection connection, String sql) throws DbException {
		try (Statement statement = connection.createStatement()) {
			statement.execute(sql);
		} catch (SQLException e) {
			throw new DbException(e.getMessage(), e);
		}
	}
}
