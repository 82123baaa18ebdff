/* Stand-in for the NC platform's NCMDPXMLParser: reads the VOs of one .bmf or .bpf file (skeleton for now). */
package nc.md.persist.designer.vo;

import java.util.ArrayList;
import java.util.List;

import nc.md.model.MetaDataException;
import nc.md.persist.designer.busi.vo.BusiActivityVO;
import nc.md.persist.designer.busi.vo.BusiOperationVO;
import nc.md.persist.designer.busi.vo.OpInterfaceVO;
import nc.md.persist.designer.busi.vo.OpItfImplVO;
import nc.md.persist.designer.busi.vo.OperationVO;
import nc.md.persist.designer.busi.vo.ParameterVO;
import nc.md.persist.designer.busi.vo.RefBusiOpVO;
import nc.md.persist.designer.busi.vo.RefOperationVO;

public class NCMDPXMLParser {

	private final String filePath;

	public NCMDPXMLParser(String filePath) throws MetaDataException {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	public ComponentVO getComponentVO() throws MetaDataException {
		return null;
	}

	public List<DependFileVO> getAllDenpendcies() throws MetaDataException {
		return new ArrayList<DependFileVO>();
	}

	public List<ClassVO> getAllClassVO() throws MetaDataException {
		return new ArrayList<ClassVO>();
	}

	public List<EnumValueVO> getAllEnumValueVO() throws MetaDataException {
		return new ArrayList<EnumValueVO>();
	}

	public List<PropertyVO> getAllPropertyVO() throws MetaDataException {
		return new ArrayList<PropertyVO>();
	}

	public List<BizItfMapVO> getAllBizItfMapVO() throws MetaDataException {
		return new ArrayList<BizItfMapVO>();
	}

	public List<BizItfMapVO> getAllBizItfImplVO() throws MetaDataException {
		return new ArrayList<BizItfMapVO>();
	}

	public List<AccessorParameterVO> getAllAccessorParaVO() throws MetaDataException {
		return new ArrayList<AccessorParameterVO>();
	}

	public List<AssociationVO> getAllAssociationVO() throws MetaDataException {
		return new ArrayList<AssociationVO>();
	}

	public List<AssociationVO> getAllBusiIifAssociationVO() throws MetaDataException {
		return new ArrayList<AssociationVO>();
	}

	public List<OpInterfaceVO> getAllOpInterfaceVO(boolean isIncDev, String industry) throws MetaDataException {
		return new ArrayList<OpInterfaceVO>();
	}

	public List<OperationVO> getAllOperationVO() throws MetaDataException {
		return new ArrayList<OperationVO>();
	}

	public List<BusiOperationVO> getAllBusiOperationVO(boolean isIncDev, String industry) throws MetaDataException {
		return new ArrayList<BusiOperationVO>();
	}

	public List<RefOperationVO> getAllRefOperationVO() throws MetaDataException {
		return new ArrayList<RefOperationVO>();
	}

	public List<RefBusiOpVO> getAllRefBusiOperation() throws MetaDataException {
		return new ArrayList<RefBusiOpVO>();
	}

	public List<BusiActivityVO> getAllBusiActivityVO(boolean isIncDev, String industry) throws MetaDataException {
		return new ArrayList<BusiActivityVO>();
	}

	public List<ParameterVO> getAllParameter() throws MetaDataException {
		return new ArrayList<ParameterVO>();
	}

	public List<OpItfImplVO> getAllOpItfImpl() throws MetaDataException {
		return new ArrayList<OpItfImplVO>();
	}
}
