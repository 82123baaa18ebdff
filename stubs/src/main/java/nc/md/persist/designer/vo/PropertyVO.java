/* Stand-in for the NC platform's PropertyVO: one row of md_property (an attribute of a class). */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * Keeps each md_property column as a named SuperVO attribute, read through getString and written
 * through setAttributeValue under lowercase keys such as classid and datatype.
 */
public class PropertyVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_property";
	}

	public String getId() {
		return getString("id");
	}

	public String getDataType() {
		return getString("datatype");
	}

	public void setDataType(String dataType) {
		setAttributeValue("datatype", dataType);
	}

	public String getClassID() {
		return getString("classid");
	}

	public void setClassID(String classID) {
		setAttributeValue("classid", classID);
	}

	public void setName(String name) {
		setAttributeValue("name", name);
	}

	public void setDisplayName(String displayName) {
		setAttributeValue("displayname", displayName);
	}

	public void setVersionType(Integer versionType) {
		setAttributeValue("versiontype", versionType);
	}

	public void setDataTypeStyle(Integer dataTypeStyle) {
		setAttributeValue("datatypestyle", dataTypeStyle);
	}

	public void setAttrsequence(Integer attrsequence) {
		setAttributeValue("attrsequence", attrsequence);
	}

	public void setHided(UFBoolean hided) {
		setAttributeValue("hided", hided);
	}

	public void setIsActive(UFBoolean isActive) {
		setAttributeValue("isactive", isActive);
	}

	public void setCustomattr(UFBoolean customattr) {
		setAttributeValue("customattr", customattr);
	}

	public void setFixedLength(UFBoolean fixedLength) {
		setAttributeValue("fixedlength", fixedLength);
	}

	public void setAttrLength(Integer attrLength) {
		setAttributeValue("attrlength", attrLength);
	}
}
