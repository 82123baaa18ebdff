/* Stand-in for the NC platform's EnumValueVO: one row of md_enumvalue (a value of an enumeration). */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;

public class EnumValueVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_enumvalue";
	}
}
