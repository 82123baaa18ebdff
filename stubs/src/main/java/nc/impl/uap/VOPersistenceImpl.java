/* Stand-in implementation of the NC platform's IVOPersistence, over BaseDAO; a .upm file maps it. */
package nc.impl.uap;

import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.itf.uap.IVOPersistence;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;

public class VOPersistenceImpl implements IVOPersistence {

	@Override
	public void updateVOList(List vos) throws BusinessException {
		new BaseDAO().updateVOArray((SuperVO[]) vos.toArray(new SuperVO[0]));
	}
}
