/* Stand-in for the NC platform's IVOPersistence: the VO writing service found through NCLocator. */
package nc.itf.uap;

import java.util.List;

import nc.vo.pub.BusinessException;

public interface IVOPersistence {

	void updateVOList(List vos) throws BusinessException;
}
