/* Stand-in for the NC platform's DAOException: a failed database call of BaseDAO. */
package nc.bs.dao;

import nc.vo.pub.BusinessException;

public class DAOException extends BusinessException {

	public DAOException(String message, Throwable cause) {
		super(message, cause);
	}
}
