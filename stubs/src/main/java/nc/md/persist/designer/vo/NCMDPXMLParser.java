/*
 * Stand-in for the NC platform's NCMDPXMLParser: reads the VOs of one .bmf or .bpf file, written in
 * this plain XML form:
 *
 *   <component id=".." name=".." displayname=".." namespace=".." ownmodule=".." resmodule=".."
 *       version="1" versiontype="0" industry="0" isbizmodel="N">   (any root tag; md_component columns)
 *     <depend file="/sub/other.bmf" entity="id of a class in it" module=".."/>
 *     <class id=".." name=".." classtype="201" .../>             (md_class)
 *     <property id=".." classid=".." name=".." datatype=".." .../> (md_property)
 *     <enumvalue/> <accessorpara/> <association/>                (md_enumvalue, md_accessorpara, md_association)
 *     <bizitfmap/> <bizitfimpl/>                                 (md_bizitfmap: the maps and their implementations)
 *     <opinterface/> <operation/> <busioperation/> <refoperation/> <refbusiop/> <busiactivity/>
 *     <parameter/> <opitfimpl/>                                  (the business-activity model's tables)
 *   </component>
 *
 * Each child element is one VO whose attributes are its table's columns. A depend's file is a path
 * under the METADATA folder of its module (default: the module of this file's path, else ownmodule).
 * Children take versiontype and industry from the root unless they name them; classes, associations,
 * op interfaces, busi operations and busi activities also its id as componentid. The root's
 * versiontype and industry default to 0.
 */
package nc.md.persist.designer.vo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Attribute;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import nc.md.model.MetaDataException;
import nc.md.persist.designer.busi.vo.BusiActivityVO;
import nc.md.persist.designer.busi.vo.BusiOperationVO;
import nc.md.persist.designer.busi.vo.OpInterfaceVO;
import nc.md.persist.designer.busi.vo.OpItfImplVO;
import nc.md.persist.designer.busi.vo.OperationVO;
import nc.md.persist.designer.busi.vo.ParameterVO;
import nc.md.persist.designer.busi.vo.RefBusiOpVO;
import nc.md.persist.designer.busi.vo.RefOperationVO;
import nc.vo.pub.SuperVO;

public class NCMDPXMLParser {

	private static final List<String> COMPONENT_PARTS = Arrays.asList("class", "association", "opinterface",
			"busioperation", "busiactivity");

	private static final Pattern MODULE_IN_PATH = Pattern.compile("[/\\\\]modules[/\\\\]([^/\\\\]+)[/\\\\]METADATA[/\\\\]");

	private final String filePath;

	private final Element root;

	public NCMDPXMLParser(String filePath) throws MetaDataException {
		this.filePath = filePath;
		try {
			root = new SAXReader().read(new File(filePath)).getRootElement();
		} catch (DocumentException e) {
			throw new MetaDataException("cannot read " + filePath + ": " + e.getMessage(), e);
		}
	}

	public String getFilePath() {
		return filePath;
	}

	@Override
	public String toString() {
		return filePath;
	}

	public ComponentVO getComponentVO() {
		ComponentVO vo = new ComponentVO();
		fill(vo, root);
		return vo;
	}

	public List<DependFileVO> getAllDenpendcies() {
		Matcher m = MODULE_IN_PATH.matcher(filePath);
		String ownModule = m.find() ? m.group(1) : getComponentVO().getOwnModule();
		List<DependFileVO> result = new ArrayList<DependFileVO>();
		for (Element e : root.elements("depend")) {
			String module = e.attributeValue("module");
			DependFileVO vo = new DependFileVO(module == null ? ownModule : module, e.attributeValue("file"));
			vo.entityid = e.attributeValue("entity");
			result.add(vo);
		}
		return result;
	}

	private <T extends SuperVO> List<T> read(String tag, Class<T> type) {
		ComponentVO component = getComponentVO();
		List<T> result = new ArrayList<T>();
		for (Element e : root.elements(tag)) {
			T vo;
			try {
				vo = type.newInstance();
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
			vo.setAttributeValue("versiontype", component.getVersionType());
			vo.setAttributeValue("industry", component.getIndustry());
			if (COMPONENT_PARTS.contains(tag))
				vo.setAttributeValue("componentid", component.getId());
			fill(vo, e);
			result.add(vo);
		}
		return result;
	}

	private static void fill(SuperVO vo, Element e) {
		for (Attribute a : e.attributes())
			vo.setAttributeValue(a.getName(), a.getValue());
	}

	public List<ClassVO> getAllClassVO() {
		return read("class", ClassVO.class);
	}

	public List<EnumValueVO> getAllEnumValueVO() {
		return read("enumvalue", EnumValueVO.class);
	}

	public List<PropertyVO> getAllPropertyVO() {
		return read("property", PropertyVO.class);
	}

	public List<BizItfMapVO> getAllBizItfMapVO() {
		return read("bizitfmap", BizItfMapVO.class);
	}

	public List<BizItfMapVO> getAllBizItfImplVO() {
		return read("bizitfimpl", BizItfMapVO.class);
	}

	public List<AccessorParameterVO> getAllAccessorParaVO() {
		return read("accessorpara", AccessorParameterVO.class);
	}

	public List<AssociationVO> getAllAssociationVO() {
		return read("association", AssociationVO.class);
	}

	// A business model's interface associations: the same association elements.
	public List<AssociationVO> getAllBusiIifAssociationVO() {
		return getAllAssociationVO();
	}

	public List<OpInterfaceVO> getAllOpInterfaceVO(boolean isIncDev, String industry) {
		return read("opinterface", OpInterfaceVO.class);
	}

	public List<OperationVO> getAllOperationVO() {
		return read("operation", OperationVO.class);
	}

	public List<BusiOperationVO> getAllBusiOperationVO(boolean isIncDev, String industry) {
		return read("busioperation", BusiOperationVO.class);
	}

	public List<RefOperationVO> getAllRefOperationVO() {
		return read("refoperation", RefOperationVO.class);
	}

	public List<RefBusiOpVO> getAllRefBusiOperation() {
		return read("refbusiop", RefBusiOpVO.class);
	}

	public List<BusiActivityVO> getAllBusiActivityVO(boolean isIncDev, String industry) {
		return read("busiactivity", BusiActivityVO.class);
	}

	public List<ParameterVO> getAllParameter() {
		return read("parameter", ParameterVO.class);
	}

	public List<OpItfImplVO> getAllOpItfImpl() {
		return read("opitfimpl", OpItfImplVO.class);
	}
}
