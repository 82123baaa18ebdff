/* Stand-in for the NC platform's MDUtil: tells the kinds of metadata types apart. */
package nc.md.util;

import nc.md.model.type.IType;

public class MDUtil {

	public static boolean isMDBean(IType type) {
		return false;
	}

	public static boolean isEntityType(IType type) {
		return false;
	}

	public static boolean isEnumType(IType type) {
		return false;
	}

	public static boolean isPropertyType(IType type) {
		return false;
	}

	public static String getModelConsistClassName(String fullClassName) {
		return null;
	}

	public static IType getCompositeType(IType type, int style) {
		return null;
	}
}
