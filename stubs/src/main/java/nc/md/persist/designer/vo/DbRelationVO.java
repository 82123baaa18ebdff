/* Stand-in for the NC platform's DbRelationVO: one row of md_db_relation (a foreign key between two tables). */
package nc.md.persist.designer.vo;

import nc.vo.pub.SuperVO;

public class DbRelationVO extends SuperVO {

	@Override
	public String getTableName() {
		return "md_db_relation";
	}
}
