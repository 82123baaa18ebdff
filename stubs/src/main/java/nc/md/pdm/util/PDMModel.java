/* Stand-in for the NC platform's PDMModel: what is read from a PDM file (its indexes). */
package nc.md.pdm.util;

import java.util.ArrayList;
import java.util.List;

import nc.md.pdm.entity.IIndex;

public class PDMModel {

	private final List<IIndex> indexs = new ArrayList<IIndex>();

	public List<IIndex> getIndexs() {
		return indexs;
	}
}
