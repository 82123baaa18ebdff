/* Stand-in for the NC platform's BusiOperationVO: one row of md_busiop (a business operation). */
package nc.md.persist.designer.busi.vo;

import nc.vo.pub.SuperVO;

public class BusiOperationVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_busiop";
	}
}
