/* Stand-in for the NC platform's OpInterfaceVO: one row of md_opinterface (an operation interface). */
package nc.md.persist.designer.busi.vo;

import nc.vo.pub.SuperVO;

public class OpInterfaceVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_opinterface";
	}
}
