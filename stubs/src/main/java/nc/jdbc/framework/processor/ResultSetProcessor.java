/* Stand-in for the NC platform's result set processor: turns a query's rows into one result. */
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface ResultSetProcessor {

	Object handleResultSet(ResultSet rs) throws SQLException;
}
