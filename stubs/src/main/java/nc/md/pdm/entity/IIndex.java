/* Stand-in for the NC platform's IIndex: an index read from a PDM file, with its table and columns. */
package nc.md.pdm.entity;

import java.util.List;

public interface IIndex {

	PdmTable getTable();

	String getCode();

	List<String> getColumns();
}
