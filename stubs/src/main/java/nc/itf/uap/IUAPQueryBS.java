/* Stand-in for the NC platform's IUAPQueryBS: the query service found through NCLocator. */
package nc.itf.uap;

import java.util.Collection;

import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.BusinessException;

public interface IUAPQueryBS {

	Object executeQuery(String sql, SQLParameter parameter, ResultSetProcessor processor) throws BusinessException;

	Collection retrieveByClause(Class voClass, String condition) throws BusinessException;
}
