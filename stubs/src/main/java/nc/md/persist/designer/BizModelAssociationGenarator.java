/* Stand-in for the NC platform's BizModelAssociationGenarator: links a business model's VOs; nothing to do here. */
package nc.md.persist.designer;

import java.util.List;

import nc.md.persist.designer.busi.vo.BusiActivityVO;
import nc.md.persist.designer.busi.vo.BusiOperationVO;
import nc.md.persist.designer.busi.vo.OpInterfaceVO;
import nc.md.persist.designer.busi.vo.OperationVO;
import nc.md.persist.designer.busi.vo.RefBusiOpVO;
import nc.md.persist.designer.busi.vo.RefOperationVO;
import nc.md.persist.designer.vo.AssociationVO;

public class BizModelAssociationGenarator {

	public BizModelAssociationGenarator(List<OpInterfaceVO> opInterfaces, List<OperationVO> operations,
			List<BusiOperationVO> busiOperations, List<RefOperationVO> refOperations, List<RefBusiOpVO> refBusiOps,
			List<BusiActivityVO> busiActivities, List<AssociationVO> busiItfExtends, String componentID) {
	}

	public void dealBusiModel() {
	}
}
