/* Stand-in for the NC platform's ORMapVO: one row of md_ormap (an attribute mapped to a column), keyed by attribute. */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;

public class ORMapVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_ormap";
	}

	@Override
	public String getPKFieldName() {
		return "attributeid";
	}

	public void setClassID(String classID) {
		setAttributeValue("classid", classID);
	}

	public void setAttributeID(String attributeID) {
		setAttributeValue("attributeid", attributeID);
	}

	public void setTableID(String tableID) {
		setAttributeValue("tableid", tableID);
	}

	public void setColumnID(String columnID) {
		setAttributeValue("columnid", columnID);
	}
}
