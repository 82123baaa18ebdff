/* Stand-in for the NC platform's MetaDataException: the business exception of the metadata services. */
package nc.md.model;

import nc.vo.pub.BusinessException;

public class MetaDataException extends BusinessException {

	public MetaDataException(String message) {
		super(message);
	}

	public MetaDataException(String message, Throwable cause) {
		super(message, cause);
	}
}
