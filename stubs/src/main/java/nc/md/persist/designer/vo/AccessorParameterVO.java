/* Stand-in for the NC platform's AccessorParameterVO: one row of md_accessorpara (an accessor parameter of a class). */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;

public class AccessorParameterVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_accessorpara";
	}
}
