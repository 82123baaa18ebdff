/* Stand-in for the NC platform's table: an md_table row (id = the table name) with its md_column columns. */
package nc.md.model.impl;

import java.util.List;

import nc.md.model.IColumn;
import nc.md.model.ITable;

public class Table extends ModelElement implements ITable {

	private List<IColumn> columns;

	@Override
	public List<IColumn> getColumns() {
		if (columns == null)
			columns = load(Column::new, this, "select * from md_column where tableid = ?", getID());
		return columns;
	}
}
