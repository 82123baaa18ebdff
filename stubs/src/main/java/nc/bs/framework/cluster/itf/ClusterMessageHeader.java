/* Stand-in for the NC platform's ClusterMessageHeader: a name and value carried by a cluster message. */
package nc.bs.framework.cluster.itf;

public class ClusterMessageHeader {

	private final String name;

	private final String value;

	public ClusterMessageHeader(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
