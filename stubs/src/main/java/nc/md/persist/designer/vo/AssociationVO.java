/* Stand-in for the NC platform's AssociationVO: one row of md_association (an association between two classes). */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;

public class AssociationVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_association";
	}

	public String getStartElementID() {
		return getString("startelementid");
	}

	public String getEndElementID() {
		return getString("endelementid");
	}

	public Integer getType() {
		return getInteger("type");
	}
}
