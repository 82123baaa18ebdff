/* Stand-in for the NC platform's ArrayListProcessor: every row as an Object[], in a list. */
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ArrayListProcessor implements ResultSetProcessor {

	@Override
	public Object handleResultSet(ResultSet rs) throws SQLException {
		ArrayList<Object[]> rows = new ArrayList<Object[]>();
		while (rs.next())
			rows.add(ArrayProcessor.toArray(rs));
		return rows;
	}
}
