/* Stand-in for the NC platform's VOMetaFactory: the VO meta of a bean found by its full name "<namespace>.<name>" (null when none). */
package nc.vo.pubapp.pattern.model.meta.entity.vo;

import nc.md.model.IBean;
import nc.md.model.MetaDataException;
import nc.md.persist.manager.cache.MdCachePoolProxy;
import nc.vo.pub.IVOMeta;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;

public class VOMetaFactory {

	private static final VOMetaFactory instance = new VOMetaFactory();

	public static VOMetaFactory getInstance() {
		return instance;
	}

	public IVOMeta getVOMeta(String fullName) {
		int dot = fullName.lastIndexOf('.');
		try {
			IBean bean = MdCachePoolProxy.getInstance().getBeanByName(fullName.substring(0, Math.max(dot, 0)),
					fullName.substring(dot + 1));
			return bean == null ? null : bean::getAttributes;
		} catch (MetaDataException e) {
			ExceptionUtils.wrappException(e);
			return null;
		}
	}
}
