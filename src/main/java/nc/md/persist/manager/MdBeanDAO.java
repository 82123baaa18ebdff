/*
 * Data access for type metadata in md_class. Finders pass where fragments with positional
 * SQLParameter values to the inherited queryObjectByCond. retrieveObjectFromRSDataMaps builds one
 * object per row from its classtype: 201 becomes a BusinessEntity, 202 a PropertyType and 206 a
 * BizInterface, each with ownComponent as container. getInsertDataMap goes the other way, turning
 * types into column maps with extra columns for MD beans, entities and enums.
 */
package nc.md.persist.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayProcessor;
import nc.md.common.MDManagerUtil;
import nc.md.common.MetaDataDAO;
import nc.md.model.IBean;
import nc.md.model.IBusinessEntity;
import nc.md.model.IComponent;
import nc.md.model.IPropertyType;
import nc.md.model.MetaDataException;
import nc.md.model.MetaDataRuntimeException;
import nc.md.model.impl.BizInterface;
import nc.md.model.impl.BusinessEntity;
import nc.md.model.impl.MDBean;
import nc.md.model.impl.PropertyType;
import nc.md.model.type.IEnumType;
import nc.md.model.type.IType;
import nc.md.util.MDUtil;
import nc.mddb.baseutil.MDBaseUtil;

/**
 * 描述：BEAN存取类，存取md_class表中的类型元数据。
 */
public class MdBeanDAO extends MetaDataDAO {

	/**
	 * Component set as container on each bean built here; null with the no-argument constructor.
	 */
	IComponent ownComponent = null;

	public MdBeanDAO() {
		super();
	}
	
	public MdBeanDAO(IComponent ownComponent) {
		super();
		this.ownComponent = ownComponent;
	}

///////////////////////////////////////////////////////////////////////////////
/////////////////////////BEAN专有的查询////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////
	/**
	 * 查询组件下的所有BEAN信息即classType=IBusinessEntity
	 */
	public List<IBusinessEntity> queryBusinessEntityByComponentID(String compID) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(compID);
		// 201 is the classType that retrieveObjectFromRSDataMaps builds as BusinessEntity, so only
		// the component's business entities come back.
		para.addParam(201);
		List<IBusinessEntity> beans = (List<IBusinessEntity>) this
				.queryObjectByCond("componentID = ? and classType = ? ", para);
		
		return beans;
	}
	
	/**
	 * 查询角色权限下的所有BEAN信息即classType=IBusinessEntity
	 */
	public List<IBusinessEntity> queryBusinessEntityByCompIDAndPower(String compID, String power) throws MetaDataException {
		
		String sql = "select filtrate from md_tree_powertype where pk_powercode = ?";
		SQLParameter powerPara = new SQLParameter();
		powerPara.addParam(power);
		Object[] filtertype = null;
		try {
			// Reads the power code's filtrate flag; only the first column of the returned row is
			// used below.
			filtertype = (Object[]) new BaseDAO().executeQuery(sql, powerPara, new ArrayProcessor());
		} catch (DAOException e) {
			throw new MetaDataException(e.getMessage(),e);
		}
		SQLParameter para = new SQLParameter();
		para.addParam(compID);
		para.addParam(201);
		para.addParam(power);
		
		List<IBusinessEntity> beans = null;
		// A power code with no md_tree_powertype row yields null before md_class is queried.
		if(filtertype == null || filtertype.length == 0){
			return null;
		}
			
		// Y makes md_bean_power an exclusion list, and any other value makes it an inclusion list.
		// Example: the component holds beans A and B and only A is listed for the power; flag Y
		// returns B, any other flag returns A.
		if("Y".equals(filtertype[0])){
			
			beans = (List<IBusinessEntity>) this.queryObjectByCond("componentID = ? and classType = ? and id not in (select beanId from md_bean_power where powertype = ?)",para);
			
		}else{
			
			beans = (List<IBusinessEntity>) this.queryObjectByCond("componentID = ? and classType = ? and id in (select beanId from md_bean_power where powertype = ?)",para);
			
		}
		
		
		return beans;
	}

	public List<IBusinessEntity> queryBusinessEntityOfBizInterface(String bizInterface) throws MetaDataException {
		// 根据业务接口全名查询实现此接口的实体
		SQLParameter para = new SQLParameter();
		// Placeholders in order: entity classType 201, interface classType 206, then the
		// interface's full class name.
		para.addParam(201);
		para.addParam(206);
		para.addParam(bizInterface);
		// The nested subqueries go from the interface's full class name to its md_class id, then
		// through md_bizitfmap to the classes mapped to it, keeping only business entities.
		List<IBusinessEntity> beans = (List<IBusinessEntity>) this.queryObjectByCond(" classType = ? and id in(select distinct classid from md_bizitfmap where bizinterfaceid in(select distinct id from md_class where classtype=? and fullClassName=?))", para);
		return beans;
	}

	/**
	 * 查询组件下的所有BEAN信息即classType=IPropertyType
	 */
	public List<IPropertyType> queryPropertyTypeByComponentID(String compID) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(compID);
		// 202 is the classType built as PropertyType.
		para.addParam(202);
		List<IPropertyType> beans = (List<IPropertyType>) this.queryObjectByCond(
				"componentID = ? and classType = ?", para);
 
		return beans;
	}


	public IBean queryBizItfByID(String id) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(id);
		// Because of the classtype 206 filter, an id that belongs to another kind of type returns
		// null even though its row exists.
		List<IBean> beans = (List<IBean>) this.queryObjectByCond("classtype=206 and id=?", para);
		if (beans == null||beans.size()==0) {
			return null;
		} else {
			return beans.get(0);
		}
	}
	
	public IBean queryBeanByID(String beanID) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(beanID);
		// There is no classType filter here, so a matching row whose classtype is not 201, 202 or
		// 206 makes retrieveObjectFromRSDataMaps throw.
		List<IBean> beans = (List<IBean>) this.queryObjectByCond("id = ?", para);
 
		if (beans == null||beans.size()==0) {
			return null;
		} else {
			return beans.get(0);
		}
	}


///////////////////////////////////////////////////////////////////////////////
////////////////DAO 必须提供的查询 ///////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////
	@Override
	protected String getQuerySQL() {		
		// The select list includes classType, which retrieveObjectFromRSDataMaps needs to choose
		// the subtype.
		StringBuffer sqlBuf = new StringBuffer(
				"SELECT id,versionType,parentClassID,componentID,")
				.append("keyAttribute,name,displayName,resid,description,help,")
				.append("fullClassName,classType,accessorClassName,")
				.append(
						"precise,refModelName,returnType,bizItfImpClassName,modInfoClassName,")
				.append(
						"isActive,isAuthen,creator,modifier,createTime,modifyTime,isPrimary,isCreateSQL,defaulttablename ")
				.append("FROM md_class ");
		return sqlBuf.toString();
	}

	@Override
	protected Object retrieveObjectFromRSDataMaps(List<Map> dataMaps) throws MetaDataException {
		MDBean bean = null;
		if (dataMaps == null || dataMaps.size() == 0) {
			Logger.info("No MDBean data");
			return null;
		}
		List<IBean> businessEntities = new ArrayList<IBean>();
		for (int i = 0; i < dataMaps.size(); i++) {
			Map resultDataMap = dataMaps.get(i);
			// to exactly sub type of MDBean, must add below scaffold.
			Object o;		
			// The row map is read with the lowercase key classtype.
			Integer classTypeInt =  (Integer) resultDataMap.get("classtype");
			
			// One row without a classtype aborts the whole result with a MetaDataRuntimeException.
			if(classTypeInt==null){
				throw new MetaDataRuntimeException(NCLangResOnserver.getInstance().getStrByID("mdbusi","mdBeanDAO-0000"));
			}
			
			int intClass = classTypeInt.intValue();
			if (intClass == 201) {// 业务类型：普通业务实体
				o=  new BusinessEntity();
			} else if (intClass == 202) {// 属性类型：属性类型的业务类型
				o = new PropertyType();
			} else if(intClass == 206){// 业务接口补丁类型；
				o= new BizInterface();			
			}else{
				throw new MetaDataRuntimeException(NCLangResOnserver.getInstance().getStrByID("mdbusi","mdBeanDAO-0001"));
			}
			((MDBean)o).setContainer(ownComponent);
			// toMDBean fills the chosen subtype from the row map after the container is set.
			bean = BizModelPersistUtils.toMDBean(resultDataMap,(MDBean)o);
			businessEntities.add(bean);
		}
		return businessEntities;
	}

///////////////////////////////////////////////////////////////////////////////
///////////DAO 必须提供的参数（公共部分） ////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////

	@Override
	protected String getTableName() {
		return "md_class";
	}
	
	@Override
	protected Map[] getInsertDataMap(List objects){
		// One map per type, index for index with the input list.
		Map[] maps = new HashMap[objects.size()];
		for(int i=0;i<objects.size();i++){
			Map map = new HashMap();
			IType type = (IType)objects.get(i);
			
			BizModelPersistUtils.putModelElementData(map, type);
			
			map.put("fullClassName", type.getFullClassName());
			// Stores getTypeType, the value read back later to pick the subtype.
			map.put("classType", type.getTypeType());
			IComponent comp = type.getOwnerComponent() ;
			// A type with no owner component is written with a null componentID.
			map.put("componentID", comp== null ? null : comp.getID());
			
			// Bean types get reference model and default table name, and entities add parent, key
			// attribute, accessor, modification info and the authen and primary flags. Every bean
			// type gets bizItfImpClassName. Enum types take the other branch.
			if (MDUtil.isMDBean(type)) {
				MDBean bean = (MDBean) type;
				map.put("refModelName", bean.getRefModelName());				
				map.put("defaulttablename", bean.getDefaultTableName());

				if(MDUtil.isEntityType(type)){
					IBusinessEntity be = (IBusinessEntity)type;
					map.put("parentClassID", be.getSuperEntity());
					map.put("keyAttribute", be.getKeyAttribute().getID());
					// Stores the class name of the bean style object, or null when there is none.
					map.put("accessorClassName",	be.getBeanStyle()==null?null:be.getBeanStyle().getClass().getName());
					map.put("modInfoClassName", be.getModInfoClassName());
                    // Boolean flags are converted through MDManagerUtil.fromBoolean rather than
                    // stored as Boolean values.
                    map.put("isauthen", MDManagerUtil.fromBoolean(be.isAuthen()));
                    map.put("isprimary", MDManagerUtil.fromBoolean(be.isPrimary()));
				}
				
                map.put("bizItfImpClassName", ((IBean)type).getBizItfImpClassName());
			}else if(MDUtil.isEnumType(type)){
				IEnumType enumType = (IEnumType)type;
				map.put("returnType", enumType.getReturnType().getID());
				// Only enum types put the current industry code into their map.
				map.put("industry", MDBaseUtil.getCurrentIndustryCode());
			}
			maps[i] = map;
		}
		return maps;
	}

	@Override
	protected boolean hasIndustry() {
		return true;
	}

    /**
     * Uses the help column as the tag and limits results to classType 201 business entities.
     */
    public List<IBusinessEntity> queryBusinessEntityByTag(String tag) throws MetaDataException {
        SQLParameter para = new SQLParameter();
        para.addParam(201);
        para.addParam(tag);
        List<IBusinessEntity> beans = (List<IBusinessEntity>) this
                .queryObjectByCond(" classType = ? and help=?", para);
        return beans;
    }
}
