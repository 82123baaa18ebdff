/* Stand-in for the NC platform's SQLTransferMeaningUtil: escapes a value for an SQL string literal. */
package uap.apppf.util;

public class SQLTransferMeaningUtil {

	public static String tmsql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
