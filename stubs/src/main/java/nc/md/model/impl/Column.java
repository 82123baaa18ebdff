/* Stand-in for the NC platform's column: an md_column row (id = "<table>.<column>"). */
package nc.md.model.impl;

import nc.md.model.IColumn;

public class Column extends ModelElement implements IColumn {

	@Override
	public String getSqlType() {
		return str("sqldatetype");
	}

	@Override
	public int getLength() {
		return number("columnlength");
	}

	@Override
	public boolean isPkey() {
		return flag("pkey");
	}

	@Override
	public boolean isNullable() {
		return flag("nullable");
	}
}
