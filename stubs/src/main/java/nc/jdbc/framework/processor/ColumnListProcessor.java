/* Stand-in for the NC platform's ColumnListProcessor: the first column of every row, in a list. */
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ColumnListProcessor implements ResultSetProcessor {

	@Override
	public Object handleResultSet(ResultSet rs) throws SQLException {
		List<Object> column = new ArrayList<Object>();
		while (rs.next())
			column.add(rs.getObject(1));
		return column;
	}
}
