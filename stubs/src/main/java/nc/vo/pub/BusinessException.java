/* Stand-in for the NC platform's BusinessException: the checked exception of business code. */
package nc.vo.pub;

public class BusinessException extends Exception {

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}
