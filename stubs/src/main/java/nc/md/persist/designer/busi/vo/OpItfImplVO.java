/* Stand-in for the NC platform's OpItfImplVO: one row of md_opitfimpl (an operation interface's implementation). */
package nc.md.persist.designer.busi.vo;

import nc.vo.pub.SuperVO;

public class OpItfImplVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_opitfimpl";
	}
}
