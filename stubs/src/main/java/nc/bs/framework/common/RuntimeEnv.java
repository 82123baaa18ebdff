/*
 * Stand-in for the NC platform's RuntimeEnv: the settings of this run, read from the system
 * properties nc.home (default the working directory), nc.runInServer and nc.developMode.
 */
package nc.bs.framework.common;

public class RuntimeEnv {

	private static final RuntimeEnv instance = new RuntimeEnv();

	public static RuntimeEnv getInstance() {
		return instance;
	}

	public String getNCHome() {
		return new java.io.File(System.getProperty("nc.home", System.getProperty("user.dir"))).getAbsolutePath();
	}

	public boolean isRunningInServer() {
		return Boolean.getBoolean("nc.runInServer");
	}

	public boolean isDevelopMode() {
		return Boolean.getBoolean("nc.developMode");
	}
}
