/* Stand-in for the NC platform's CustomEntity: the custom entity, whose fixed table TABLE_CUSTOMENTITY the publisher maps. */
package nc.md.model.impl;

import nc.md.model.ITable;

public class CustomEntity {

	public static final ITable TABLE_CUSTOMENTITY = null;
}
