/* Stand-in for the NC platform's ExceptionUtils: turns exceptions into unchecked ones, or rethrows them. */
package nc.vo.pubapp.pattern.exception;

import nc.vo.pub.BusinessException;

public class ExceptionUtils {

	public static void wrappException(Exception e) {
		throw new IllegalStateException(e.getMessage(), e);
	}

	public static void wrappBusinessException(String message) {
		throw new IllegalStateException(message);
	}

	public static void marsh(BusinessException e) throws BusinessException {
		throw e;
	}
}
