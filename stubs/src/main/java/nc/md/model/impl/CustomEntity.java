/* Stand-in for the NC platform's CustomEntity: the custom entity, whose fixed table TABLE_CUSTOMENTITY (bd_defdoc, seven columns) the publisher maps. */
package nc.md.model.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.md.model.IColumn;
import nc.md.model.ITable;

public class CustomEntity {

	public static final ITable TABLE_CUSTOMENTITY = new Table() {

		private final List<IColumn> columns = new ArrayList<IColumn>();

		{
			setRow(row("bd_defdoc", "bd_defdoc"));
			for (String name : new String[] { "pk_defdoc", "pk_defdoc1", "doccode", "docname", "docsystype", "pk_defdoclist",
					"sealflag" }) {
				Column column = new Column();
				column.setRow(row("bd_defdoc." + name, name));
				column.setContainer(this);
				columns.add(column);
			}
		}

		@Override
		public List<IColumn> getColumns() {
			return columns;
		}
	};

	private static Map<String, Object> row(String id, String name) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("id", id);
		row.put("name", name);
		return row;
	}
}
