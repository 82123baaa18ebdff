/* Stand-in for the NC platform's IColumn: one column (md_column row) of a table. */
package nc.md.model;

public interface IColumn {

	String getID();

	String getName();

	String getDisplayName();

	/** The SQL type text, e.g. varchar(20). */
	String getSqlType();

	int getLength();

	boolean isPkey();

	boolean isNullable();
}
