/* Stand-in for the NC platform's UFBoolean: a boolean stored as 'Y' or 'N'. */
package nc.vo.pub.lang;

public final class UFBoolean implements java.io.Serializable {

	public static final UFBoolean TRUE = new UFBoolean(true);

	public static final UFBoolean FALSE = new UFBoolean(false);

	private final boolean value;

	private UFBoolean(boolean value) {
		this.value = value;
	}

	/** 'Y', 'y', "true" and Boolean.TRUE give TRUE, null gives null, anything else FALSE. */
	public static UFBoolean valueOf(Object value) {
		if (value == null || value instanceof UFBoolean)
			return (UFBoolean) value;
		String s = value.toString().trim();
		return "Y".equalsIgnoreCase(s) || "true".equalsIgnoreCase(s) ? TRUE : FALSE;
	}

	public boolean booleanValue() {
		return value;
	}

	@Override
	public String toString() {
		return value ? "Y" : "N";
	}
}
