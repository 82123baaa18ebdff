/* Stand-in for the NC platform's ITable: a database table (md_table row) with its columns. */
package nc.md.model;

import java.util.List;

public interface ITable {

	String getID();

	String getName();

	String getDisplayName();

	List<IColumn> getColumns();
}
