/* Stand-in for the NC platform's RefOperationVO: one row of md_refoperation (a business operation's operation). */
package nc.md.persist.designer.busi.vo;

import nc.vo.pub.SuperVO;

public class RefOperationVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_refoperation";
	}
}
