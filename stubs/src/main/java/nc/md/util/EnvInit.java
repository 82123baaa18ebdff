/* Stand-in for the NC platform's EnvInit: the properties of a client environment, here its NC home. */
package nc.md.util;

import java.util.Properties;

import nc.bs.framework.common.RuntimeEnv;

public class EnvInit {

	public static Properties initClientEnv() {
		Properties props = new Properties();
		props.setProperty("nc.home", RuntimeEnv.getInstance().getNCHome());
		return props;
	}
}
