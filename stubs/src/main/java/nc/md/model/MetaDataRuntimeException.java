/* Stand-in for the NC platform's MetaDataRuntimeException: unchecked metadata error. */
package nc.md.model;

public class MetaDataRuntimeException extends RuntimeException {

	public MetaDataRuntimeException(String message) {
		super(message);
	}
}
