/* Stand-in for the NC platform's BizItfMapVO: one row of md_bizitfmap (a class's mapping to a business interface). */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;

public class BizItfMapVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_bizitfmap";
	}

	public String getBizInterfaceID() {
		return getString("bizinterfaceid");
	}

	public String getClassID() {
		return getString("classid");
	}

	public String getBizItfImpClassName() {
		return getString("bizitfimpclassname");
	}

	public void setBizItfImpClassName(String bizItfImpClassName) {
		setAttributeValue("bizitfimpclassname", bizItfImpClassName);
	}

	public String getIntAttrID() {
		return getString("intattrid");
	}

	public void setIntAttrID(String intAttrID) {
		setAttributeValue("intattrid", intAttrID);
	}
}
