/* Stand-in for the NC platform's IColumn: one column (md_column row) of a table. */
package nc.md.model;

public interface IColumn {
}
