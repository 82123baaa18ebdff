/* Stand-in for the NC platform's IIndex: an index read from a PDM file, with its table. */
package nc.md.pdm.entity;

import nc.md.model.ITable;

public interface IIndex {

	ITable getTable();
}
