/* Stand-in for the NC platform's IComponent: a published metadata component (md_component row) and what it holds. */
package nc.md.model;

import java.util.List;

import nc.md.model.type.IType;

public interface IComponent {

	String getID();

	String getVersion();

	String getDisplayName();

	String getNamespace();

	String getResModule();

	boolean isPreload();

	IModule getOwnerModule();

	List<IBusinessEntity> getBusinessEntities();

	IBusinessEntity getPrimaryBusinessEntity();

	List<IBizInterface> getBizInterfaces();

	IType getTypeByName(String name);

	IType getTypeByID(String id);

	IType getTypeByFullClassName(String fullClassName);

	IBusiOperation getBusiOperationByID(String id);

	IBusiOperation getBusiOperationByName(String name);

	IBusiActivity getBusiActivityByID(String id);

	IBusiActivity getBusiActivityByName(String name);

	IOpInterface getOpInterfaceByID(String id);

	IOpInterface getOpInterfaceByName(String name);

	IOpInterface getOpInterfaceByFullClassName(String fullClassName);
}
