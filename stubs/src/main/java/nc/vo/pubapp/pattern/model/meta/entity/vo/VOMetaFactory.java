/* Stand-in for the NC platform's VOMetaFactory: finds the VO meta of a bean by full name; none is kept here. */
package nc.vo.pubapp.pattern.model.meta.entity.vo;

import nc.vo.pub.IVOMeta;

public class VOMetaFactory {

	private static final VOMetaFactory instance = new VOMetaFactory();

	public static VOMetaFactory getInstance() {
		return instance;
	}

	public IVOMeta getVOMeta(String fullName) {
		return null;
	}
}
