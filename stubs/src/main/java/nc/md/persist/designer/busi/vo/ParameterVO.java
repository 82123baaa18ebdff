/* Stand-in for the NC platform's ParameterVO: one row of md_parameter (a parameter of an operation). */
package nc.md.persist.designer.busi.vo;

import nc.vo.pub.SuperVO;

public class ParameterVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_parameter";
	}
}
