/* Stand-in for the NC platform's ComponentVO: one row of md_component (the root of a .bmf or .bpf file); versiontype and industry default to 0. */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

public class ComponentVO extends SuperVO {

	public ComponentVO() {
		setAttributeValue("versiontype", 0);
		setAttributeValue("industry", "0");
	}

	@Override
	public String getTableName() {
		return "md_component";
	}

	public String getId() {
		return getString("id");
	}

	public void setId(String id) {
		setAttributeValue("id", id);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String name) {
		setAttributeValue("name", name);
	}

	public void setDisplayName(String displayName) {
		setAttributeValue("displayname", displayName);
	}

	public String getOwnModule() {
		return getString("ownmodule");
	}

	public void setOwnModule(String ownModule) {
		setAttributeValue("ownmodule", ownModule);
	}

	public void setNamespace(String namespace) {
		setAttributeValue("namespace", namespace);
	}

	public String getResmodule() {
		return getString("resmodule");
	}

	public void setResmodule(String resmodule) {
		setAttributeValue("resmodule", resmodule);
	}

	public Integer getVersionType() {
		return getInteger("versiontype");
	}

	public void setVersionType(Integer versionType) {
		setAttributeValue("versiontype", versionType);
	}

	public String getVersion() {
		return getString("version");
	}

	public String getIndustry() {
		return getString("industry");
	}

	public Boolean getIndustryIncrease() {
		UFBoolean value = getUFBoolean("industryincrease");
		return value != null && value.booleanValue();
	}

	public UFBoolean getIsbizmodel() {
		return getUFBoolean("isbizmodel");
	}
}
