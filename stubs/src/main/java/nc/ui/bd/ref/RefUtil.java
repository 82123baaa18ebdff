/* Stand-in for the NC platform's RefUtil: reference helpers; it keeps no RefInfoVOs here, so clearing does nothing. */
package nc.ui.bd.ref;

public class RefUtil {

	public static void clearRefInfoVOs() {
	}
}
