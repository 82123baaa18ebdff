/*
 * Stand-in for the NC platform's DataAssociationGenerator: derives the tables, columns, mappings and
 * foreign keys of a component's entity classes (skeleton for now: it derives none).
 */
package nc.md.persist.designer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.md.persist.designer.vo.AssociationVO;
import nc.md.persist.designer.vo.ClassVO;
import nc.md.persist.designer.vo.ColumnVO;
import nc.md.persist.designer.vo.DbRelationVO;
import nc.md.persist.designer.vo.NCMDPXMLParser;
import nc.md.persist.designer.vo.ORMapVO;
import nc.md.persist.designer.vo.PropertyVO;
import nc.md.persist.designer.vo.TableVO;

public class DataAssociationGenerator {

	private final List<TableVO> tableVOList = new ArrayList<TableVO>();

	private final List<ColumnVO> columnVOList = new ArrayList<ColumnVO>();

	private final List<ORMapVO> orMapVOList = new ArrayList<ORMapVO>();

	private final List<DbRelationVO> dbRelationVOList = new ArrayList<DbRelationVO>();

	public DataAssociationGenerator(List<ClassVO> classVOs, List<PropertyVO> propertyVOs, NCMDPXMLParser parser,
			Map<String, ClassVO> allToBePublishedClassvos, Set<String> simpleTypeSet, List<AssociationVO> associationVOs,
			boolean isIndustryIncreaseDev, String industry, MDPublishContext context) {
	}

	public void dogenerate() {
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
		return new ArrayList<String>();
	}
}
