/* Stand-in for the NC platform's RefBusiOpVO: one row of md_refbusiop (an activity's business operation). */
package nc.md.persist.designer.busi.vo;

import nc.vo.pub.SuperVO;

public class RefBusiOpVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_refbusiop";
	}
}
