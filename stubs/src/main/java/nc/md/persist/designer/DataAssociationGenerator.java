/*
 * Stand-in for the NC platform's DataAssociationGenerator: derives one md_table per entity class
 * (classtype 201) of a file, named by its defaulttablename, else its name, in lower case; one
 * md_column ("<table>.<property name>") and md_ormap per property of it; and an md_db_relation for
 * each entity-typed property. A primitive- or enum-typed property's column has a plain SQL type
 * (Integer int, UFBoolean char(1), UFID char(20), anything else varchar(attrlength, else 50)), an
 * entity-typed one char(20); a property that starts a Composite association (a collection) has none.
 */
package nc.md.persist.designer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.jdbc.framework.processor.ArrayProcessor;
import nc.md.common.AssociationKind;
import nc.md.model.MetaDataException;
import nc.md.persist.designer.vo.AssociationVO;
import nc.md.persist.designer.vo.ClassVO;
import nc.md.persist.designer.vo.ColumnVO;
import nc.md.persist.designer.vo.ComponentVO;
import nc.md.persist.designer.vo.DbRelationVO;
import nc.md.persist.designer.vo.NCMDPXMLParser;
import nc.md.persist.designer.vo.ORMapVO;
import nc.md.persist.designer.vo.PropertyVO;
import nc.md.persist.designer.vo.TableVO;
import nc.vo.pub.SuperVO;

public class DataAssociationGenerator {

	private final List<TableVO> tableVOList = new ArrayList<TableVO>();

	private final List<ColumnVO> columnVOList = new ArrayList<ColumnVO>();

	private final List<ORMapVO> orMapVOList = new ArrayList<ORMapVO>();

	private final List<DbRelationVO> dbRelationVOList = new ArrayList<DbRelationVO>();

	private final List<ClassVO> classVOs;

	private final List<PropertyVO> propertyVOs;

	private final NCMDPXMLParser parser;

	private final Map<String, ClassVO> allClasses;

	private final Set<String> simpleTypes;

	private final List<AssociationVO> associationVOs;

	private ComponentVO component;

	public DataAssociationGenerator(List<ClassVO> classVOs, List<PropertyVO> propertyVOs, NCMDPXMLParser parser,
			Map<String, ClassVO> allToBePublishedClassvos, Set<String> simpleTypeSet, List<AssociationVO> associationVOs,
			boolean isIndustryIncreaseDev, String industry, MDPublishContext context) {
		this.classVOs = classVOs;
		this.propertyVOs = propertyVOs;
		this.parser = parser;
		this.allClasses = allToBePublishedClassvos;
		this.simpleTypes = simpleTypeSet;
		this.associationVOs = associationVOs;
	}

	public void dogenerate() throws Exception {
		component = parser.getComponentVO();
		Map<String, String> primitives = primitiveNames();
		Set<String> collections = new HashSet<String>();
		for (AssociationVO a : associationVOs)
			if (a.getType() != null && a.getType().intValue() == AssociationKind.Composite.ordinal())
				collections.add(a.getStartElementID());
		for (ClassVO cls : classVOs) {
			if (cls.getClassType() == null || cls.getClassType().intValue() != 201)
				continue;
			String table = tableName(cls);
			TableVO tableVO = stamp(new TableVO());
			tableVO.setAttributeValue("id", table);
			tableVO.setAttributeValue("name", table);
			tableVO.setAttributeValue("displayname", cls.getAttributeValue("displayname"));
			tableVO.setAttributeValue("issource", "N");
			tableVO.setAttributeValue("isextendtable", "N");
			tableVOList.add(tableVO);
			for (PropertyVO p : propertyVOs) {
				if (cls.getId().equals(p.getClassID()) && !collections.contains(p.getId()))
					addColumn(cls, table, p, primitives);
			}
		}
	}

	private void addColumn(ClassVO cls, String table, PropertyVO p, Map<String, String> primitives)
			throws Exception {
		String name = str(p, "name");
		String columnID = table + "." + name;
		String type = primitives.get(p.getDataType());
		Integer length = p.getAttributeValue("attrlength") == null ? null
				: Integer.valueOf(str(p, "attrlength"));
		if (!simpleTypes.contains(p.getDataType())) {
			type = "char";
			length = 20;
			ClassVO end = allClasses.get(p.getDataType());
			if (end != null && end.getClassType() != null && end.getClassType().intValue() == 201) {
				String endTable = tableName(end);
				DbRelationVO relation = stamp(new DbRelationVO());
				relation.setAttributeValue("starttableid", table);
				relation.setAttributeValue("startfieldid", columnID);
				relation.setAttributeValue("endtableid", endTable);
				relation.setAttributeValue("endfieldid", endTable + "." + keyName(end));
				dbRelationVOList.add(relation);
			}
		} else if ("Integer".equals(type)) {
			type = "int";
			length = null;
		} else if ("UFBoolean".equals(type) || "UFID".equals(type)) {
			length = "UFID".equals(type) ? 20 : 1;
			type = "char";
		} else {
			type = "varchar";
			length = length == null || length <= 0 ? 50 : length;
		}
		boolean key = p.getId().equals(cls.getAttributeValue("keyattribute"));
		ColumnVO column = stamp(new ColumnVO());
		column.setAttributeValue("id", columnID);
		column.setAttributeValue("tableid", table);
		column.setAttributeValue("name", name);
		column.setAttributeValue("displayname", p.getAttributeValue("displayname"));
		column.setAttributeValue("sqldatetype", length == null ? type : type + "(" + length + ")");
		column.setAttributeValue("columnlength", length);
		column.setAttributeValue("pkey", key ? "Y" : "N");
		column.setAttributeValue("nullable", key ? "N" : "Y");
		columnVOList.add(column);
		ORMapVO orMap = stamp(new ORMapVO());
		orMap.setClassID(cls.getId());
		orMap.setAttributeID(p.getId());
		orMap.setTableID(table);
		orMap.setColumnID(columnID);
		orMapVOList.add(orMap);
	}

	// Type id to primitive type name, for the base component's types and for enums (through their return type).
	private Map<String, String> primitiveNames() throws Exception {
		List<Object[]> rows = (List<Object[]>) new BaseDAO().executeQuery("select id, name, returntype from md_class"
				+ " where componentid = 'UAP-BASE-COMPONENT-ID' or classtype = 203", new ArrayListProcessor());
		for (ClassVO cls : parser.getAllClassVO())
			rows.add(new Object[] { cls.getId(), cls.getAttributeValue("name"), cls.getAttributeValue("returntype") });
		Map<String, String> names = new HashMap<String, String>();
		for (Object[] row : rows)
			if (row[2] == null)
				names.put((String) row[0], (String) row[1]);
		for (Object[] row : rows)
			if (row[2] != null)
				names.put((String) row[0], names.get(row[2]));
		return names;
	}

	// The name of the end class's key property, from this file or the database.
	private String keyName(ClassVO end) throws Exception {
		Object key = end.getAttributeValue("keyattribute");
		for (PropertyVO p : propertyVOs)
			if (p.getId().equals(key))
				return str(p, "name");
		SQLParameter param = new SQLParameter();
		param.addParam((String) key);
		Object[] row = (Object[]) new BaseDAO().executeQuery("select name from md_property where id = ?", param,
				new ArrayProcessor());
		return row == null ? null : (String) row[0];
	}

	private static String tableName(ClassVO cls) {
		String name = str(cls, "defaulttablename");
		return (name == null || name.trim().length() == 0 ? str(cls, "name") : name).toLowerCase();
	}

	private <T extends SuperVO> T stamp(T vo) {
		vo.setAttributeValue("versiontype", component.getVersionType());
		vo.setAttributeValue("industry", component.getIndustry());
		return vo;
	}

	private static String str(SuperVO vo, String name) {
		Object value = vo.getAttributeValue(name);
		return value == null ? null : value.toString();
	}

	public List<TableVO> getTableVOlist() {
		return tableVOList;
	}

	public List<ColumnVO> getColumnVOList() {
		return columnVOList;
	}

	public List<ORMapVO> getOrMapVOList() {
		return orMapVOList;
	}

	public List<DbRelationVO> getDBRelationVOList() {
		return dbRelationVOList;
	}

	public List<String> getUpdateTableModel(String componentID) {
		List<String> ids = new ArrayList<String>();
		for (TableVO table : tableVOList)
			ids.add((String) table.getAttributeValue("id"));
		return ids;
	}
}
