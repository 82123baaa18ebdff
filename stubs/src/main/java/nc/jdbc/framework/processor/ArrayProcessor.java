/* Stand-in for the NC platform's ArrayProcessor: the first row as an Object[], or null. */
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ArrayProcessor implements ResultSetProcessor {

	@Override
	public Object handleResultSet(ResultSet rs) throws SQLException {
		return rs.next() ? toArray(rs) : null;
	}

	static Object[] toArray(ResultSet rs) throws SQLException {
		Object[] row = new Object[rs.getMetaData().getColumnCount()];
		for (int i = 0; i < row.length; i++)
			row[i] = rs.getObject(i + 1);
		return row;
	}
}
