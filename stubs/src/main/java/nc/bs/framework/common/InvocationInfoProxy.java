/* Stand-in for the NC platform's InvocationInfoProxy: the user data source, from the system property nc.userDataSource (default "design"). */
package nc.bs.framework.common;

public class InvocationInfoProxy {

	private static final InvocationInfoProxy instance = new InvocationInfoProxy();

	public static InvocationInfoProxy getInstance() {
		return instance;
	}

	public String getUserDataSource() {
		return System.getProperty("nc.userDataSource", "design");
	}
}
