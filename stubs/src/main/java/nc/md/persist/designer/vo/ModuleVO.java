/* Stand-in for the NC platform's ModuleVO: one row of md_module (a module, the owner of components). */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;

public class ModuleVO extends SuperVO {

	public ModuleVO(String id) {
		setAttributeValue("id", id);
	}

	@Override
	public String getTableName() {
		return "md_module";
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
}
