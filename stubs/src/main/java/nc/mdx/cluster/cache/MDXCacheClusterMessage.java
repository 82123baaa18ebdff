/* Stand-in for the NC platform's MDXCacheClusterMessage: tells the other servers which metadata caches to clear. */
package nc.mdx.cluster.cache;

import java.util.ArrayList;
import java.util.List;

import nc.bs.framework.cluster.itf.ClusterMessageHeader;

/**
 * Carries a module id, component id and table id list, plus headers that addHeader appends.
 */
public class MDXCacheClusterMessage {

	private final List<ClusterMessageHeader> headers = new ArrayList<ClusterMessageHeader>();

	private String moduleID;

	private String componentID;

	private List<String> tableList;

	public void addHeader(ClusterMessageHeader header) {
		headers.add(header);
	}

	public String getModuleID() {
		return moduleID;
	}

	public void setModuleID(String moduleID) {
		this.moduleID = moduleID;
	}

	public String getComponentID() {
		return componentID;
	}

	public void setComponentID(String componentID) {
		this.componentID = componentID;
	}

	public List<String> getTableList() {
		return tableList;
	}

	public void setTableList(List<String> tableList) {
		this.tableList = tableList;
	}
}
