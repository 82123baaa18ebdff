/* Stand-in for the NC platform's IBusinessEntity: a bean of class type 201, the entity with its key and tables. */
package nc.md.model;

import java.util.List;

public interface IBusinessEntity extends IBean {

	boolean isCreateSQL();

	List<ITable> getExtendTableList();

	String getSuperEntity();

	IAttribute getKeyAttribute();

	String getModInfoClassName();

	boolean isAuthen();

	boolean isPrimary();
}
