/* Stand-in for the NC platform's VOFieldGenerator: a VO's field code, one field with getter and setter per attribute of its meta. */
package nc.vo.pubapp.pattern.tool.generate;

import nc.md.model.IAttribute;
import nc.md.model.IBean;
import nc.md.model.type.IEnumType;
import nc.md.model.type.IType;
import nc.vo.pub.IVOMeta;

public class VOFieldGenerator {

	public String generate(String className, IVOMeta voMeta) {
		if (voMeta == null)
			return "";
		StringBuilder code = new StringBuilder();
		for (IAttribute attr : voMeta.getAttributes()) {
			String name = attr.getName(), type = javaType(attr), label = attr.getDisplayName();
			String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			code.append("\r\n  /** ").append(label == null ? name : label).append(" */\r\n  private ").append(type).append(' ')
					.append(name).append(";\r\n\r\n  public ").append(type).append(" get").append(suffix)
					.append("() {\r\n    return this.").append(name).append(";\r\n  }\r\n\r\n  public void set").append(suffix)
					.append('(').append(type).append(' ').append(name).append(") {\r\n    this.").append(name).append(" = ")
					.append(name).append(";\r\n  }\r\n");
		}
		return code.toString();
	}

	/**
	 * The Java type of an attribute: a bean without a column (a composite's collection) is an array of
	 * it, one with a column (a reference) its key; an enum is its value type.
	 */
	private static String javaType(IAttribute attr) {
		IType type = attr.getDataType();
		if (type instanceof IEnumType)
			type = ((IEnumType) type).getReturnType();
		if (type instanceof IBean && attr.getColumn() == null)
			return type.getFullClassName() + "[]";
		String name = type == null || type instanceof IBean ? null : type.getFullClassName();
		return name == null ? "String" : name.replaceFirst("^(java\\.lang|nc\\.vo\\.pub\\.lang)\\.", "");
	}
}
