/* Stand-in for the NC platform's TableVO: one row of md_table (the table of an entity). */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

public class TableVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_table";
	}

	public UFBoolean getIsSource() {
		return getUFBoolean("issource");
	}

	public Integer getVersionType() {
		return getInteger("versiontype");
	}

	public void setVersionType(Integer versionType) {
		setAttributeValue("versiontype", versionType);
	}

	public void setResmodule(String resmodule) {
		setAttributeValue("resmodule", resmodule);
	}
}
