/* Stand-in implementation of the NC platform's IUAPQueryBS, over BaseDAO; a .upm file maps it. */
package nc.impl.uap;

import java.util.Collection;

import nc.bs.dao.BaseDAO;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.BusinessException;

public class UAPQueryBSImpl implements IUAPQueryBS {

	@Override
	public Object executeQuery(String sql, SQLParameter parameter, ResultSetProcessor processor) throws BusinessException {
		return new BaseDAO().executeQuery(sql, parameter, processor);
	}

	@Override
	public Collection retrieveByClause(Class voClass, String condition) throws BusinessException {
		return new BaseDAO().retrieveByClause(voClass, condition);
	}
}
