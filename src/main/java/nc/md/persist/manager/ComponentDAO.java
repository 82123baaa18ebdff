/*
 * Data access for component metadata in md_component. Each finder passes a where fragment with
 * positional SQLParameter values to the inherited queryObjectByCond. Rows come back through
 * retrieveObjectFromRSDataMaps as Component objects, with a BaseComponent for one fixed id,
 * attached to parentModule. Finders keyed on another element's id or name use a subquery on
 * md_class, md_busiop, md_busiactivity or md_opInterface to reach that element's componentID.
 * getInsertDataMap turns components into column maps for writing.
 */
package nc.md.persist.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.logging.Logger;
import nc.jdbc.framework.SQLParameter;
import nc.md.common.MetaDataDAO;
import nc.md.model.IComponent;
import nc.md.model.IModule;
import nc.md.model.MetaDataException;
import nc.md.model.impl.BaseComponent;
import nc.md.model.impl.Component;

/**
 * 描述：组件DAO，存取md_component表中的组件元数据。<br>
 */
public class ComponentDAO extends MetaDataDAO {
	
	/**
	 * Module set as container on every component this DAO builds; null when the no-argument
	 * constructor is used.
	 */
	IModule parentModule = null;

	public ComponentDAO() {
		super();
	}
	
	public ComponentDAO(IModule parentModule) {
		super();
		this.parentModule = parentModule;
	}
	

	/**
	 * 根据组件ID查询组件
	 * */
	public IComponent queryComponentByID(String compID) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(compID);

		// The cast expects the list built by retrieveObjectFromRSDataMaps, which gives null when
		// there are no rows.
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				" id = ? ", para);		
		// Both null and an empty list mean not found; when several rows match, only the first is
		// returned.
		if (components == null || components.size()==0) {			
			return null;
		} else {
			return components.get(0);
		}
	}

	public IComponent queryComponentByName(String compName) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(compName);
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				" name = ? ", para);
		
		if (components == null || components.size()==0) {			
			return null;
		} else {
			
			return components.get(0);
		}
	}

	/**
	 * Unlike the single-result finders, this passes the result straight through, so callers may
	 * receive null when the module owns no components.
	 */
	public List<IComponent> queryComponentsByModuleID(String moduleID) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(moduleID);
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				" ownModule = ? ", para);
		
		return components;
	}
	
	public IComponent queryComponentByTypeID(String typeID) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(typeID);
		// The id resolves in two steps: the md_class row with that id supplies componentID, which
		// is then matched against md_component.id.
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				"  id in (select componentID from md_class where id = ?) ", para);
		 
		if (components == null || components.size()==0) {			
			return null;
		} else {
			 
			return components.get(0);
		}
	}
	
	public IComponent queryComponentByTypeFullClassName(String fullClassName) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(fullClassName);
		// Same two-step match, keyed on md_class.fullClassName instead of the type id.
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				"  id in (select componentID from md_class where fullClassName = ?) ", para);
		 
		if (components == null || components.size()==0) {			
			return null;
		} else {
			 
			return components.get(0);
		}
	}
	
	public IComponent queryComponentByBusiOperationID(String id) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(id);
		// Reaches the component through md_busiop.componentID for the given business operation id.
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				"  id in (select componentID from  md_busiop where id = ?) ", para);
		 
		if (components == null || components.size()==0) {			
			return null;
		} else {
			 
			return components.get(0);
		}
	}

	public IComponent queryComponentByBusiActivityID(String id) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(id);
		// Reaches the component through md_busiactivity.componentID.
		List<IComponent> components = (List<IComponent>)this.queryObjectByCond(
				"  id in (select componentID from  md_busiactivity where id = ?) ", para);
		 
		if (components == null || components.size() == 0) {			
			return null;
		} else {
			 
			return components.get(0);
		}
	}

	public IComponent queryComponentByOpItfID(String operationID) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(operationID);
		// Reaches the component through md_opInterface.componentID, keyed on the operation
		// interface id.
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				"  id in (select componentID from md_opInterface where id = ?) ", para);
 
		if (components == null || components.size()==0) {			
			return null;
		} else {
			 
			return components.get(0);
		}
	}

	public IComponent queryComponentByOpItfFullClassName(String fullClassName) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(fullClassName);
		// Same md_opInterface route, keyed on the interface's full class name.
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				"  id in (select componentID from md_opInterface where fullClassName = ?) ", para);
 
		if (components == null || components.size() == 0) {			
			return null;
		} else {
			 
			return components.get(0);
		}
	}

	public IComponent queryComponentByNamespaceAndTypeName(String namespace, String typeName) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		// Parameters are added in placeholder order: namespace first, then type name.
		para.addParam(namespace);
		para.addParam(typeName);
		// A bare type name can occur in several components, so the namespace narrows it: namespace
		// ns with name A matches only a component in ns that owns an md_class row named A.
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				"  namespace = ? and id in (select distinct componentID from md_class where name = ?) ", para);
 
		if (components == null || components.size()==0) {			
			return null;
		} else {
			return components.get(0);
		}
	}

	public IComponent queryComponentByNamespaceAndBusiActivityName(String namespace, String typeName) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(namespace);
		para.addParam(typeName);
		// Same namespace-plus-name match, against md_busiactivity names.
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				"  namespace = ? and id in (select distinct componentID from md_busiactivity where name = ?) ", para);
 
		if (components == null || components.size()==0) {			
			return null;
		} else {
			return components.get(0);
		}
	}

	public IComponent queryComponentByNamespaceAndBusiOperationyName(String namespace, String typeName) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(namespace);
		para.addParam(typeName);
		// Same namespace-plus-name match, against md_busiop names.
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				"  namespace = ? and id in (select distinct componentID from md_busiop where name = ?) ", para);
 
		if (components == null || components.size()==0){
			return null;
		} else {
			return components.get(0);
		}
	}

	public IComponent queryComponentByNamespaceAndOpItfName(String namespace, String typeName) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(namespace);
		para.addParam(typeName);
		// Same namespace-plus-name match, against md_opInterface names.
		List<IComponent> components = (List<IComponent>) this.queryObjectByCond(
				"  namespace = ? and id in (select distinct componentID from  md_opInterface where name = ?) ", para);
 
		if (components == null || components.size()==0) {			
			return null;
		} else {
			return components.get(0);
		}
	}

	@Override
	protected String getQuerySQL() {
		// Columns read for each component row; the list includes industry and has no isActive
		// column.
		return "SELECT description,displayname,fromsourcebmf,help,id,isbizmodel,modifytime,name,namespace,ownmodule,preload,resid,resmodule,ts,version,versiontype, industry FROM md_component ";
	}

	@Override
	protected Object retrieveObjectFromRSDataMaps(List<Map> dataMaps)
			throws MetaDataException {
		List<IComponent> components = null;
		// An empty result is logged as an error and yields null rather than an empty list.
		if (dataMaps == null || dataMaps.size() == 0) {
			Logger.error("No Component data");
			return null;
		}
		components = new ArrayList<IComponent>();
		for (int i = 0; i < dataMaps.size(); i++) {
			Map resultDataMap = dataMaps.get(i);
			String id=BizModelPersistUtils.getID(resultDataMap);
			Component comp = null;
			// The row with this fixed id becomes a BaseComponent; every other row becomes a plain
			// Component.
			if("UAP-BASE-COMPONENT-ID".equals(id)){
				comp = new BaseComponent();
			}else{
				comp = new Component();
			}
			
			// The container is set before toComponent fills the remaining fields from the row map.
			comp.setContainer(parentModule);
			comp = BizModelPersistUtils.toComponent(resultDataMap,comp);
			components.add(comp);
		}
		return components;
	}
	
	
///////////////////////////////////////////////////////////////////////////////
///////////DAO 必须提供的参数（公共部分） ////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////
	
	@Override
	protected String getTableName() {
		return "md_component";
	}

	@Override
	protected Map[] getInsertDataMap(List objects) {
		// One map per component, at the same index as in the input list.
		Map[] maps = new HashMap[objects.size()];
		
		for(int i=0;i<objects.size();i++){
			IComponent component = (IComponent)objects.get(i);
			Map map = new HashMap();
			
			// Shared model-element columns go in first; the puts below add to them or replace
			// entries with the same key.
			BizModelPersistUtils.putModelElementData(map, component);
			
			map.put("namespace", component.getNamespace());
			map.put("resmodule", component.getResModule());
			map.put("preload", component.isPreload());
			
			IModule ownModule = component.getOwnerModule();
			// A component with no owning module is written with a null ownModule.
			map.put("ownModule", ownModule== null ? null : ownModule.getID());
			
			// Removes any isActive entry the shared step put, since md_component's select list has
			// no such column.
			map.remove("isActive");
			
			maps[i] = map;
		}
		return maps;
	}

	@Override
	protected String getOrderByString() {
		return "order by  displayname";
	}

	@Override
	protected boolean hasIndustry() {
		return true;
	}
	
}
