/* Stand-in for the NC platform's OperationVO: one row of md_operation (an operation of an operation interface). */
package nc.md.persist.designer.busi.vo;

import nc.vo.pub.SuperVO;

public class OperationVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_operation";
	}
}
