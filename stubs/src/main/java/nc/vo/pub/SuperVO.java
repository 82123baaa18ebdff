/*
 * Stand-in for the NC platform's SuperVO: a value object mapped to one table. The subclass names
 * the table and its key field; the attributes are held by lower-case name, one a column, so a
 * row read from the table fills them and an insert writes them back.
 */
package nc.vo.pub;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.vo.pub.lang.UFBoolean;

public abstract class SuperVO implements java.io.Serializable {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public abstract String getTableName();

	public String getPKFieldName() {
		return "id";
	}

	public String getPrimaryKey() {
		return getString(getPKFieldName());
	}

	public void setPrimaryKey(String key) {
		setAttributeValue(getPKFieldName(), key);
	}

	public Object getAttributeValue(String name) {
		return values.get(name.toLowerCase());
	}

	public void setAttributeValue(String name, Object value) {
		values.put(name.toLowerCase(), value);
	}

	public String[] getAttributeNames() {
		return values.keySet().toArray(new String[0]);
	}

	protected String getString(String name) {
		Object value = getAttributeValue(name);
		return value == null ? null : value.toString();
	}

	protected Integer getInteger(String name) {
		Object value = getAttributeValue(name);
		if (value == null || value instanceof Integer)
			return (Integer) value;
		return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
	}

	protected UFBoolean getUFBoolean(String name) {
		return UFBoolean.valueOf(getAttributeValue(name));
	}
}
