/* Stand-in for the NC platform's ClassVO: one row of md_class (an entity, enumeration or other class). */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

public class ClassVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_class";
	}

	public String getId() {
		return getString("id");
	}

	public void setId(String id) {
		setAttributeValue("id", id);
	}

	public Integer getClassType() {
		return getInteger("classtype");
	}

	public void setClassType(Integer classType) {
		setAttributeValue("classtype", classType);
	}

	public void setParentClassID(String parentClassID) {
		setAttributeValue("parentclassid", parentClassID);
	}

	public void setName(String name) {
		setAttributeValue("name", name);
	}

	public void setDisplayName(String displayName) {
		setAttributeValue("displayname", displayName);
	}

	public void setComponentID(String componentID) {
		setAttributeValue("componentid", componentID);
	}

	public void setFullClassName(String fullClassName) {
		setAttributeValue("fullclassname", fullClassName);
	}

	public void setVersionType(Integer versionType) {
		setAttributeValue("versiontype", versionType);
	}

	public void setIsPrimary(UFBoolean isPrimary) {
		setAttributeValue("isprimary", isPrimary);
	}

	public void setKeyAttribute(String keyAttribute) {
		setAttributeValue("keyattribute", keyAttribute);
	}
}
