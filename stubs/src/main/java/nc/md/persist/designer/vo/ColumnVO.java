/* Stand-in for the NC platform's ColumnVO: one row of md_column (a column of a table). */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;

public class ColumnVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_column";
	}
}
