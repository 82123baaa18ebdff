/*
 * Stand-in for the NC platform's NCLocator: creates, once, the project's locator by class name,
 * nc.bs.framework.server.ServerNCLocator when running in server, else
 * nc.bs.framework.rmi.RmiNCLocator (always the latter for the client side), and hands look-ups to it.
 */
package nc.bs.framework.common;

import java.util.Properties;

public abstract class NCLocator {

	private static NCLocator locator;

	private static NCLocator clientLocator;

	public static synchronized NCLocator getInstance() {
		if (locator == null)
			locator = create(RuntimeEnv.getInstance().isRunningInServer() ? "nc.bs.framework.server.ServerNCLocator"
					: "nc.bs.framework.rmi.RmiNCLocator", new Properties());
		return locator;
	}

	public static synchronized NCLocator getInstance(Properties props) {
		if (clientLocator == null)
			clientLocator = create("nc.bs.framework.rmi.RmiNCLocator", props);
		return clientLocator;
	}

	private static NCLocator create(String className, Properties props) {
		try {
			NCLocator created = (NCLocator) Class.forName(className).newInstance();
			created.init(props);
			return created;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(className, e);
		}
	}

	public abstract Object lookup(String name);

	public Object lookup(Class clazz) {
		return lookup(clazz.getName());
	}

	protected abstract void init(Properties props);
}
