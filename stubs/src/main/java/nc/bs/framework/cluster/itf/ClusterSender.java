/* Stand-in for the NC platform's ClusterSender: the service that sends a message to the other servers of the cluster. */
package nc.bs.framework.cluster.itf;

import nc.bs.framework.exception.ClusterServiceException;

public interface ClusterSender {

	void sendMessage(Object message) throws ClusterServiceException;
}
