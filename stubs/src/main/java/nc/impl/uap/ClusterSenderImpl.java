/* Stand-in implementation of the NC platform's ClusterSender: there is no cluster here, so it logs each message it is given. */
package nc.impl.uap;

import nc.bs.framework.cluster.itf.ClusterSender;
import nc.bs.logging.Logger;
import nc.mdx.cluster.cache.MDXCacheClusterMessage;

public class ClusterSenderImpl implements ClusterSender {

	@Override
	public void sendMessage(Object message) {
		MDXCacheClusterMessage md = (MDXCacheClusterMessage) message;
		Logger.info("cluster message: module " + md.getModuleID() + ", component " + md.getComponentID()
				+ ", tables " + md.getTableList());
	}
}
