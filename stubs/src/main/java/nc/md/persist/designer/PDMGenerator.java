/*
 * Stand-in for the NC platform's PDMGenerator: plain PDM XML fragments for a table: the table with its
 * columns and primary key (and its symbol, or the indexes of an existing PDM), its foreign keys from
 * md_db_relation as references, or their symbols. A reference to another element is written
 * <o:X Ref="id">DELETE</o:X>, which the caller turns into an empty element.
 */
package nc.md.persist.designer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import nc.md.model.IColumn;
import nc.md.model.ITable;
import nc.md.model.MetaDataException;
import nc.md.pdm.entity.IIndex;

public class PDMGenerator {

	/** The table's references (symbol false) or their symbols (symbol true). */
	public static String getForeignKeyScript(ITable table, boolean symbol) throws MetaDataException {
		String name = table.getName();
		StringBuilder xml = new StringBuilder();
		for (String[] fk : SQLGenerator.getForeignKeys(table)) {
			xml.append(xml.length() == 0 ? "" : "\n");
			String id = "R_" + name + "_" + fk[0];
			if (symbol)
				xml.append("<o:ReferenceSymbol Id=\"S").append(id).append("\"><c:SourceSymbol>").append(ref("TableSymbol", "S_" + name))
						.append("</c:SourceSymbol><c:DestinationSymbol>").append(ref("TableSymbol", "S_" + fk[1]))
						.append("</c:DestinationSymbol><c:Object>").append(ref("Reference", id)).append("</c:Object></o:ReferenceSymbol>");
			else
				xml.append("<o:Reference Id=\"").append(id).append("\"><a:Code>fk_").append(name).append('_').append(fk[0])
						.append("</a:Code><c:ParentTable>").append(ref("Table", "T_" + fk[1])).append("</c:ParentTable><c:ChildTable>")
						.append(ref("Table", "T_" + name)).append("</c:ChildTable><c:Joins><o:ReferenceJoin><c:Object1>")
						.append(ref("Column", "C_" + fk[1] + "_" + fk[2])).append("</c:Object1><c:Object2>")
						.append(ref("Column", "C_" + name + "_" + fk[0])).append("</c:Object2></o:ReferenceJoin></c:Joins></o:Reference>");
		}
		return xml.toString();
	}

	/** The table and its symbol, the index-th one, placed in rows of five. */
	public static String getCreateTableScript(ITable table, int index) throws MetaDataException {
		int x = index % 5 * 6000, y = -index / 5 * 8000;
		return tableXml(table, "") + "\n<o:TableSymbol Id=\"S_" + table.getName() + "\"><a:Rect>((" + x + "," + y + "), ("
				+ (x + 5000) + "," + (y - 6000) + "))</a:Rect><c:Object>" + ref("Table", "T_" + table.getName())
				+ "</c:Object></o:TableSymbol>";
	}

	/** The table with the indexes that indexMap holds under its name. */
	public static String getCreateTableColumnScript(ITable table, Map<String, List<IIndex>> indexMap)
			throws MetaDataException {
		List<IIndex> indexes = indexMap.get(table.getName());
		StringBuilder xml = new StringBuilder();
		for (IIndex index : indexes == null ? Collections.<IIndex>emptyList() : indexes) {
			xml.append("<o:Index Id=\"I_").append(index.getCode()).append("\"><a:Code>").append(index.getCode())
					.append("</a:Code><c:IndexColumns>");
			for (String col : index.getColumns())
				xml.append(ref("Column", "C_" + table.getName() + "_" + col));
			xml.append("</c:IndexColumns></o:Index>");
		}
		return tableXml(table, xml.length() == 0 ? "" : "<c:Indexes>" + xml + "</c:Indexes>");
	}

	private static String tableXml(ITable table, String inner) throws MetaDataException {
		String name = table.getName();
		StringBuilder xml = new StringBuilder("<o:Table Id=\"T_").append(name).append("\"><a:Name>")
				.append(escape(table.getDisplayName())).append("</a:Name><a:Code>").append(name).append("</a:Code><c:Columns>");
		StringBuilder keys = new StringBuilder();
		for (IColumn col : table.getColumns()) {
			xml.append("<o:Column Id=\"C_").append(name).append('_').append(col.getName()).append("\"><a:Code>")
					.append(col.getName()).append("</a:Code><a:DataType>").append(col.getSqlType()).append("</a:DataType><a:Length>")
					.append(col.getLength()).append("</a:Length><a:Mandatory>").append(col.isPkey() || !col.isNullable() ? 1 : 0)
					.append("</a:Mandatory></o:Column>");
			if (col.isPkey())
				keys.append(ref("Column", "C_" + name + "_" + col.getName()));
		}
		xml.append("</c:Columns>");
		if (keys.length() > 0)
			xml.append("<c:Keys><o:Key Id=\"K_").append(name).append("\"><a:Code>pk_").append(name).append("</a:Code><c:Key.Columns>")
					.append(keys).append("</c:Key.Columns></o:Key></c:Keys><c:PrimaryKey>").append(ref("Key", "K_" + name))
					.append("</c:PrimaryKey>");
		return xml.append(inner).append("</o:Table>").toString();
	}

	private static String ref(String tag, String id) {
		return "<o:" + tag + " Ref=\"" + id + "\">DELETE</o:" + tag + ">";
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
