/* Stand-in for the NC platform's RefInfoVO: one row of bd_refinfo (a reference type and the class that shows it). */
package nc.vo.bd.ref;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

public class RefInfoVO extends SuperVO {

	@Override
	public String getTableName() {
		return "bd_refinfo";
	}

	@Override
	public String getPKFieldName() {
		return "pk_refinfo";
	}

	public void setCode(String code) {
		setAttributeValue("code", code);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String name) {
		setAttributeValue("name", name);
	}

	public void setResidPath(String residPath) {
		setAttributeValue("residpath", residPath);
	}

	public void setModuleName(String moduleName) {
		setAttributeValue("modulename", moduleName);
	}

	public void setRefclass(String refclass) {
		setAttributeValue("refclass", refclass);
	}

	public void setIsspecialref(UFBoolean isspecialref) {
		setAttributeValue("isspecialref", isspecialref);
	}

	public void setRefType(Integer refType) {
		setAttributeValue("reftype", refType);
	}

	public void setResid(String resid) {
		setAttributeValue("resid", resid);
	}

	public void setIsneedpara(UFBoolean isneedpara) {
		setAttributeValue("isneedpara", isneedpara);
	}

	public String getPk_refinfo() {
		return getString("pk_refinfo");
	}
}
