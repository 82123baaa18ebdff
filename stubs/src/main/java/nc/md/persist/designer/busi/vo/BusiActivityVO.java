/* Stand-in for the NC platform's BusiActivityVO: one row of md_busiactivity (a business activity). */
package nc.md.persist.designer.busi.vo;

import nc.vo.pub.SuperVO;

public class BusiActivityVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_busiactivity";
	}
}
