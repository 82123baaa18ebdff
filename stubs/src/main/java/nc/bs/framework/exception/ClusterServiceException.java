/* Stand-in for the NC platform's ClusterServiceException: a cluster message that could not be sent. */
package nc.bs.framework.exception;

public class ClusterServiceException extends Exception {

	public ClusterServiceException(String message) {
		super(message);
	}
}
