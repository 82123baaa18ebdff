/* Stand-in for the NC platform's DbException: a failed call of the JDBC session. */
package nc.jdbc.framework.exception;

public class DbException extends Exception {

	public DbException(String message, Throwable cause) {
		super(message, cause);
	}
}
