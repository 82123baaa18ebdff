/* Stand-in for the NC platform's RefPubUtil: finds a reference model by type name and its kind; no models here. */
package nc.ui.bd.ref;

public class RefPubUtil {

	public static Object getRefModel(String busiType) {
		return null;
	}

	// 0, the plain grid kind, for every model.
	public static Integer getRefType(Object refModel) {
		return Integer.valueOf(0);
	}
}
