/*
 * Stand-in for the NC platform's DependFileVO: a metadata file of a module, by its path under the
 * module's METADATA folder, with the entity it is depended on for and the file that depends on it.
 */
package nc.md.persist.designer.vo;

import java.io.File;

import nc.bs.framework.common.RuntimeEnv;

public class DependFileVO {

	private final String absPath;

	String entityid;

	private DependFileVO parentFileVO;

	public DependFileVO(String module, String entrancePath) {
		absPath = new File(RuntimeEnv.getInstance().getNCHome() + "/modules/" + module + "/METADATA"
				+ entrancePath).getAbsolutePath();
	}

	public String getEntityid() {
		return entityid;
	}

	public String getAbsPath() {
		return absPath;
	}

	public DependFileVO getParentFileVO() {
		return parentFileVO;
	}

	public void setParentFileVO(DependFileVO parentFileVO) {
		this.parentFileVO = parentFileVO;
	}
}
