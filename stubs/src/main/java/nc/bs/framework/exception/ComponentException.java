/* Stand-in for the NC platform's ComponentException: an unchecked failure of a component look-up. */
package nc.bs.framework.exception;

public class ComponentException extends RuntimeException {

	public ComponentException(String message) {
		super(message);
	}
}
