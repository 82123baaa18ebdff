/*
 * Stand-in for the NC platform's MDPublishUtil: helpers of a publish. Industry filters and name checks
 * do nothing here; getBatchDelteSQL deletes every row a publish writes for a component, so the same
 * file can be published again.
 */
package nc.md.util;

import java.util.ArrayList;
import java.util.List;

import nc.md.persist.designer.busi.vo.BusiActivityVO;
import nc.md.persist.designer.busi.vo.BusiOperationVO;
import nc.md.persist.designer.busi.vo.OpInterfaceVO;
import nc.md.persist.designer.busi.vo.OpItfImplVO;
import nc.md.persist.designer.busi.vo.OperationVO;
import nc.md.persist.designer.busi.vo.ParameterVO;
import nc.md.persist.designer.busi.vo.RefBusiOpVO;
import nc.md.persist.designer.busi.vo.RefOperationVO;
import nc.md.persist.designer.vo.AssociationVO;
import nc.md.persist.designer.vo.ClassVO;
import nc.md.persist.designer.vo.ComponentVO;
import nc.md.persist.designer.vo.EnumValueVO;
import nc.md.persist.designer.vo.PropertyVO;

/**
 * createAssociation copies a property's name, id, class and version columns into a new
 * AssociationVO. getBatchDelteSQL builds nineteen delete statements whose subqueries select a
 * component's classes, tables, op interfaces and busi operations, and every statement carries one
 * shared version and industry filter.
 */
public class MDPublishUtil {

	public static void filterIncDevElement(ComponentVO component, List<ClassVO> classes, List<PropertyVO> properties,
			List<EnumValueVO> enumValues, List<AssociationVO> associations) {
	}

	public static void checkDuplicatedComponentName(ComponentVO component, List<ClassVO> classes) {
	}

	public static void checkBusiDuplicatedComponentName(ComponentVO component, List<ClassVO> busiItfs,
			List<OpInterfaceVO> opInterfaces, List<BusiOperationVO> busiOperations, List<BusiActivityVO> busiActivities) {
	}

	public static void dealIndustryFilter(ComponentVO component, List<OpInterfaceVO> opInterfaces,
			List<OperationVO> operations, List<ParameterVO> parameters, List<OpItfImplVO> opItfImpls,
			List<BusiOperationVO> busiOperations, List<RefOperationVO> refOperations, List<BusiActivityVO> busiActivities,
			List<RefBusiOpVO> refBusiOps) {
	}

	// An association from the property (in its class) to the type it names; md_association keeps no
	// cardinalities, so the two are not stored.
	public static AssociationVO createAssociation(PropertyVO property, ClassVO ownerClass, String endElementID,
			String startCardinality, String endCardinality, int type) {
		AssociationVO vo = new AssociationVO();
		vo.setAttributeValue("name", property.getAttributeValue("name"));
		vo.setAttributeValue("type", type);
		vo.setAttributeValue("startelementid", property.getId());
		vo.setAttributeValue("endelementid", endElementID);
		vo.setAttributeValue("startbeanid", property.getClassID());
		vo.setAttributeValue("endbeanid", endElementID);
		vo.setAttributeValue("componentid", ownerClass == null ? null : ownerClass.getAttributeValue("componentid"));
		vo.setAttributeValue("versiontype", property.getAttributeValue("versiontype"));
		vo.setAttributeValue("industry", property.getAttributeValue("industry"));
		return vo;
	}

	// Children first. A null versionType matches every version; the industry is matched only for an
	// industry increment.
	public static String[] getBatchDelteSQL(String componentID, Integer versionType, String industry, boolean isIncDev) {
		String comp = quote(componentID);
		// With versionType 1, isIncDev true and industry ab, the filter is " and versiontype = 1
		// and industry = 'ab'"; with versionType null and isIncDev false, no condition is added.
		String filter = (versionType == null ? "" : " and versiontype = " + versionType.intValue())
				+ (isIncDev && industry != null && industry.length() > 0 ? " and industry = " + quote(industry) : "");
		String classes = "select id from md_class where componentid = " + comp + filter;
		String tables = "select tableid from md_ormap where classid in (" + classes + ")";
		String opItfs = "select id from md_opinterface where componentid = " + comp + filter;
		String busiOps = "select id from md_busiop where componentid = " + comp + filter;
		List<String> sqls = new ArrayList<String>();
		sqls.add("delete from md_column where tableid in (" + tables + ")" + filter);
		sqls.add("delete from md_db_relation where starttableid in (" + tables + ")" + filter);
		sqls.add("delete from md_table where id in (" + tables + ")" + filter);
		sqls.add("delete from md_ormap where classid in (" + classes + ")" + filter);
		sqls.add("delete from md_property where classid in (" + classes + ")" + filter);
		sqls.add("delete from md_enumvalue where id in (" + classes + ")" + filter);
		sqls.add("delete from md_accessorpara where classid in (" + classes + ")" + filter);
		sqls.add("delete from md_bizitfmap where classid in (" + classes + ")" + filter);
		sqls.add("delete from md_association where (componentid = " + comp + " or startbeanid in (" + classes + "))"
				+ filter);
		sqls.add("delete from md_class where componentid = " + comp + filter);
		sqls.add("delete from md_parameter where operationid in (select id from md_operation where opitfid in ("
				+ opItfs + "))" + filter);
		sqls.add("delete from md_operation where opitfid in (" + opItfs + ")" + filter);
		sqls.add("delete from md_opitfimpl where opinterfaceid in (" + opItfs + ")" + filter);
		sqls.add("delete from md_opinterface where componentid = " + comp + filter);
		sqls.add("delete from md_refoperation where busiopid in (" + busiOps + ")" + filter);
		sqls.add("delete from md_refbusiop where busiactivityid in (select id from md_busiactivity where componentid = "
				+ comp + filter + ")" + filter);
		sqls.add("delete from md_busiop where componentid = " + comp + filter);
		sqls.add("delete from md_busiactivity where componentid = " + comp + filter);
		sqls.add("delete from md_component where id = " + comp + filter);
		return sqls.toArray(new String[sqls.size()]);
	}

	/**
	 * Single quotes are doubled, so o'k becomes 'o''k'.
	 */
	private static String quote(String value) {
		return "'" + (value == null ? "" : value.replace("'", "''")) + "'";
	}
}
