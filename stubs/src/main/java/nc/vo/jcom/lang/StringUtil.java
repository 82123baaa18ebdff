/* Stand-in for the NC platform's StringUtil: blank checks. */
package nc.vo.jcom.lang;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmptyWithTrim(String s) {
		return s == null || s.trim().length() == 0;
	}
}
