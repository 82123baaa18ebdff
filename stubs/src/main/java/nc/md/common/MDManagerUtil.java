/* Stand-in for the NC platform's MDManagerUtil: turns model values into column values. */
package nc.md.common;

public class MDManagerUtil {

	public static String fromBoolean(boolean value) {
		return value ? "Y" : "N";
	}
}
