/* Stand-in for the NC platform's MDUtil: tells the kinds of metadata types apart. */
package nc.md.util;

import nc.md.model.IBean;
import nc.md.model.IBusinessEntity;
import nc.md.model.IPropertyType;
import nc.md.model.type.IEnumType;
import nc.md.model.type.IType;
import nc.vo.jcom.lang.StringUtil;

public class MDUtil {

	public static boolean isMDBean(IType type) {
		return type instanceof IBean;
	}

	public static boolean isEntityType(IType type) {
		return type instanceof IBusinessEntity;
	}

	public static boolean isEnumType(IType type) {
		return type instanceof IEnumType;
	}

	public static boolean isPropertyType(IType type) {
		return type instanceof IPropertyType;
	}

	/** The class name trimmed; null when blank. */
	public static String getModelConsistClassName(String fullClassName) {
		return StringUtil.isEmptyWithTrim(fullClassName) ? null : fullClassName.trim();
	}

	/** There are no array or reference types here: every style gives the type itself. */
	public static IType getCompositeType(IType type, int style) {
		return type;
	}
}
