/*
 * Resolves metadata objects such as modules, components, types, beans, business operations,
 * business activities and operation interfaces, looking first in a cache pool for the caller's
 * data source and then falling back to the database. Most element lookups first find the owning
 * component. A versioned SQL query finds the component id, ComponentDAO loads the component,
 * checkComponentTypes attaches its types and operation interfaces once, and then the component is
 * asked for the element. Pools are created lazily in a static map keyed by data source and shared
 * by every caller of the singleton. Version updates clear local entries first and then broadcast a
 * cluster message; the put methods store objects into the current pool.
 */
package nc.md.persist.manager.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.framework.cluster.itf.ClusterMessageHeader;
import nc.bs.framework.cluster.itf.ClusterSender;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.common.RuntimeEnv;
import nc.bs.framework.exception.ClusterServiceException;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.md.common.MDQueryContext;
import nc.md.model.IAttribute;
import nc.md.model.IBean;
import nc.md.model.IBusiActivity;
import nc.md.model.IBusiOperation;
import nc.md.model.IBusinessEntity;
import nc.md.model.IComponent;
import nc.md.model.IModule;
import nc.md.model.IOpInterface;
import nc.md.model.IPropertyType;
import nc.md.model.MetaDataException;
import nc.md.model.impl.BaseComponent;
import nc.md.model.impl.BusiActivity;
import nc.md.model.impl.BusiOperation;
import nc.md.model.impl.Component;
import nc.md.model.impl.OpInterface;
import nc.md.model.type.IPrimitiveType;
import nc.md.model.type.IType;
import nc.md.persist.designer.vo.ClassVO;
import nc.md.persist.manager.ComponentDAO;
import nc.md.persist.manager.DataTypeDAO;
import nc.md.persist.manager.ModuleDAO;
import nc.md.persist.manager.OpInterfaceDAO;
import nc.md.util.MDUtil;
import nc.mddb.baseutil.MDBaseUtil;
import nc.mddb.manager.cache.MDDBCachePoolProxy;
import nc.mdx.cluster.cache.MDXCacheClusterMessage;
import nc.vo.jcom.lang.StringUtil;

/**
 *  缓存池的代理类
 *  管理了不同的缓存池
 *  缺省是基于数据源进行划分
 */
public class MdCachePoolProxy {
	/**
	 * One cache pool per user data source name. ConcurrentHashMap rejects null keys, so a null
	 * data source makes the get below throw NullPointerException.
	 */
	private static final Map<String,MdCachePool> cachedPoolFactory = new ConcurrentHashMap<String,MdCachePool>();
	/**
	 * Created eagerly at class load; getInstance always returns this same object, so the DAO
	 * fields below are shared by all callers.
	 */
	private static MdCachePoolProxy proxyInstance = new MdCachePoolProxy();
	private ModuleDAO MD_MODULE_DAO = new ModuleDAO();
	private ComponentDAO MD_COMPONENT_DAO = new ComponentDAO();
	private BaseDAO BASE_DAO = new BaseDAO();

	public static MdCachePoolProxy getInstance() {
		return proxyInstance;
	}

	// 根据InvocationInfoProxy中的userDataSource获取对应登录的缓存池
	private static MdCachePool getMdCachePoolByDataSource() {
		String userDataSource = InvocationInfoProxy.getInstance().getUserDataSource();
		MdCachePool cachedPool = cachedPoolFactory.get(userDataSource);
		// Double-checked creation: the first get takes no lock, and the second get inside the lock
		// stops two threads that both missed from each creating a pool, which would let the later
		// put replace a pool the first thread had already filled.
		if(cachedPool == null) {
			synchronized (cachedPoolFactory) {
				cachedPool = cachedPoolFactory.get(userDataSource);
				if(cachedPool == null) {
					cachedPool = new MdCachePool();
					cachedPoolFactory.put(userDataSource, cachedPool);
				}
			}
		}
		
		return cachedPool;
	}

	// 将值中的单引号转义，使其在SQL字符串常量中保持为普通文本
	private static String escapeSqlValue(String value) {
		// Doubles each single quote so the value cannot end the SQL literal it is placed in, for
		// example O'Brien becomes O''Brien. A null value stays null, and StringBuilder.append then
		// writes it as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * With needLoadFromDB false this is a pure cache read and returns null on a miss. Otherwise it
	 * re-reads the cache under a lock and only then queries ModuleDAO.
	 */
	public IModule getModuleByID(String moduleID, boolean needLoadFromDB) throws MetaDataException {
		// 先通过缓存查找
		IModule module = getMdCachePoolByDataSource().getModuleByID(moduleID);
		if (module == null) {
			if (module == null && needLoadFromDB) {
				// The cache is read again inside the lock so that a caller which waited behind
				// another loader can pick up the module if it was cached meanwhile, without
				// querying again.
				synchronized (moduleID) {
					// 再通过缓存查找
					module = getMdCachePoolByDataSource().getModuleByID(moduleID);

					// 从数据查找
					if (module == null && needLoadFromDB) {
						module = MD_MODULE_DAO.queryModuleByID(moduleID);
					}
				}
			}
		}
		return module;
	}
	
	/**
	 * 从缓存中、数据库中根据componentID获取Component对象。
	 * 加onlyLoadFinished标志为告知该接口是否只加载标志为
	 * FINISHED的component。
	 */
	public IComponent getComponentByID(String componentID, boolean needLoadFromDB, boolean onlyLoadFinished) throws MetaDataException {
		// A null or empty id returns null before any cache or SQL access.
		if (StringUtil.isEmpty(componentID))
			return null;
		
		IComponent component = null;
			// 先从缓存中查找
			component = getMdCachePoolByDataSource().getComponentByID(componentID, false, onlyLoadFinished);
			if (component == null) {
				// Base select that getSQLBufferWithVersionType rewrites. Column order matters: id
				// and fromSourceBmf end up in result[0] and result[1].
				String sql = "select id, fromSourceBmf from  md_component ";
				String whereCon = new StringBuilder(" id = '").append(escapeSqlValue(componentID)).append("'").toString();
				// The array is never null; when no row matches, both entries are null.
				String[] result = this.getCompVersionTypeBySql(sql,whereCon);
				// Only Y in any case counts as true; a null or any other value gives false.
				boolean isFromBmf = "Y".equalsIgnoreCase(result[1]);
				component = this.getComponentByIDFromCommonAndDB(componentID, isFromBmf, needLoadFromDB);
			}
			// Runs whether the component came from the cache or from the database, but it does
			// nothing after the first successful run for the same component object.
			checkComponentTypes(component);
			
		return component;
	}

	public IComponent getComponentByID(String componentID, boolean needLoadFromDB) throws MetaDataException {
		// Defaults onlyLoadFinished to true.
		return getComponentByID(componentID,needLoadFromDB,true);
	}

	/**
	 * Loads straight from ComponentDAO under a lock on the id; with needLoadFromDB false it
	 * returns null without touching the database.
	 */
	private IComponent getComponentByIDFromCommonAndDB(String componentID,boolean isFromBmf,boolean needLoadFromDB) throws MetaDataException {
		IComponent component = null;
		if (component == null) {
			synchronized (componentID) {
				if (component == null) {
					// 从数据库中查找
					if (needLoadFromDB) {
						Logger.debug(new StringBuilder("从数据库中查找数据：").append(componentID).toString());
						component = MD_COMPONENT_DAO.queryComponentByID(componentID);
					}
				}
			}
		}
		return component;
	}
	
	/**
	 * Returns a two-element array of component id and fromSourceBmf. It reads obj[1] and obj[2]
	 * because obj[0] is the rn column that the rewrite puts first. DAO failures are logged and
	 * rethrown as MetaDataException.
	 */
	private String[] getCompVersionTypeBySql(String sql,String whereCon) throws MetaDataException {
		String[] result = new String[2];
		ArrayList<String[]> resultList = null;
		try {
			resultList = (ArrayList<String[]>)BASE_DAO.executeQuery(this.getSQLBufferWithVersionType(sql, whereCon).toString(), new ArrayListProcessor());
		} catch (DAOException e) {
			Logger.error("fail to query componentID :getComponentByID", e);
			throw new MetaDataException("fail to query componentID :getComponentByID", e);
		}
		// No matching row gives an array with both entries null, which callers test through
		// result[0].
		if (resultList == null || resultList.size() == 0){
			return result;
		}
		Object[] obj = resultList.get(0);
		result[0] = (String)obj[1];
		result[1] = (String)obj[2];
		return result;
	}
	
	private StringBuffer getSQLBufferWithVersionType(String querySQL,String whereCondStr){
		// Worked through for "select id, fromSourceBmf from  md_component ": this step gives
		// "select t1.id, fromSourceBmf ..."; the escaped dot in the replacement is a literal dot.
		querySQL = querySQL.replaceAll("(?i)select\\s*", "select t1\\.");
		// Prefixes every column after a comma, giving "select t1.id,t1.fromSourceBmf from
		// md_component ". Only querySQL is rewritten; the where condition is appended later, so
		// its nested selects stay untouched.
		querySQL = querySQL.replaceAll(",\\s*", ",t1\\.");
		// Inserts a row number per id ordered by versiontype descending, giving "select
		// row_number() over(partition by id order by versiontype desc) rn,t1.id,t1.fromSourceBmf
		// ...".
		querySQL = querySQL.replaceAll("(?i)select\\s*",
				"select  row_number() over(partition by id order by versiontype desc) rn," );
		// Wraps the query as a derived table named a, keeps only rows in industry 0 or the current
		// industry code, and keeps rn=1, that is the row with the highest versiontype for each
		// component id.
		return new StringBuffer(" select * from ( ").append(querySQL).append(" t1 where ").
		                                      append(whereCondStr).append(" and (industry = '0' or industry = '").append(MDBaseUtil.getCurrentIndustryCode()).append("' )").append(") a ")
		                                      .append(" where a.rn=1 ");
	}

	/**
	 * Synchronized on the singleton, so all type loading is serialized across callers and data
	 * sources. The casts assume the Component implementation class; any other IComponent throws
	 * ClassCastException.
	 */
	private synchronized void checkComponentTypes(IComponent comp) throws MetaDataException {
		if (comp == null)
			return;
		if (((Component) comp).hasLoadTypes())
			return;
		// The query context decides per call whether types are wanted; when it says no, the
		// component stays unmarked so a later call can still load them.
		if (!MDQueryContext.getCurrentContext().isLoadTypesForComponent())
			return;
		
		((Component) comp).setHasLoadTypes(true);
		List<IType> types = new DataTypeDAO(comp).queryTypesByComponentID(comp.getID());
		((Component) comp).setAllContainedTypes(types);
		List<IOpInterface> opInterfaces = new OpInterfaceDAO(comp).queryOpInterfaceByComponentID(comp.getID());
		((Component) comp).setOpInterfaces(opInterfaces);
	}
	
	/**
	 * Unlike the id lookups, this always allows the database load, and a name that matches no row
	 * returns null.
	 */
	public IComponent getComponentByName(String componentName) throws MetaDataException {	
		IComponent component = getMdCachePoolByDataSource().getComponentByName(componentName);
		if (component == null) {
			String sql = "select id, fromSourceBmf from  md_component ";
			String whereCon = new StringBuilder("name = '").append(escapeSqlValue(componentName)).append("'").toString();
			String[] result = this.getCompVersionTypeBySql(sql,whereCon);
			String componentID = result[0];
			if (StringUtil.isEmptyWithTrim(componentID)){
				return null;
			}
			boolean isFromBmf = "Y".equalsIgnoreCase(result[1]);
			component = this.getComponentByIDFromCommonAndDB(componentID, isFromBmf, true);
		}
		checkComponentTypes(component);
		return component;
	}

	/**
	 * Resolves the type through its owning component and returns it only when MDUtil classes it as
	 * a bean; a non-bean type gives null.
	 */
	public IBean getBeanByID(String beanID, boolean needLoadFromDB) throws MetaDataException {
		IType type = getTypeByID(beanID, needLoadFromDB);
		if (type == null || !MDUtil.isMDBean(type))
			return null;
		else
			return (IBean) type;
	}

	/**
	 * A null id returns null. Otherwise the cache is read without loading, then md_class maps the
	 * type id to its component id.
	 */
	public IComponent getComponentByTypeID(String typeID, boolean needLoadFromDB, boolean bReload) throws MetaDataException {
		if (typeID == null)
			return null;

		IComponent component = getMdCachePoolByDataSource().getComponentByTypeID(typeID, false, false);

		if (component == null) {
			String sql = "select id, fromSourceBmf from  md_component ";
			String whereCon = new StringBuilder("id in (select componentID from md_class where id = '").append(escapeSqlValue(typeID)).append("')").toString();
			String[] result = this.getCompVersionTypeBySql(sql,whereCon);
			String componentID = result[0];
			// No row, or a blank id, means no component owns this type.
			if (StringUtil.isEmptyWithTrim(componentID))
				return null;

			boolean isFromBmf = "Y".equalsIgnoreCase(result[1]);
			component = this.getComponentByIDFromCommonAndDB(componentID, isFromBmf, true);

		}
		
		checkComponentTypes(component);
		return component;
	}
	
	public IComponent getComponentByTypeFullClassName(String fullClassName) throws MetaDataException {
		// The class name is normalized through MDUtil before both the cache lookup and the SQL, so
		// both use the same form; a null result ends the lookup.
		fullClassName = MDUtil.getModelConsistClassName(fullClassName);
		if(fullClassName == null)
			return null;
			
		IComponent component = getMdCachePoolByDataSource().getComponentByTypeFullClassName(fullClassName);

		if (component == null) {
			Logger.debug(new StringBuilder("从对应的数据库中没有查找到相应的信息！fullClassName:")
					.append(fullClassName).toString());
			// 从数据库中查找
			String sql = "select id, fromSourceBmf from  md_component ";
			String whereCon = new StringBuilder("id in (select componentID from md_class where fullclassname = '").append(escapeSqlValue(fullClassName)).append("')").toString();
			String[] result = this.getCompVersionTypeBySql(sql,whereCon);
			String componentID = result[0];
			if (StringUtil.isEmptyWithTrim(componentID))
				return null;

			// fromSourceBmf is not read on this path; false is passed directly.
			boolean isFromBmf = false;
			
			component = this.getComponentByIDFromCommonAndDB(componentID, isFromBmf, true);

		}
		checkComponentTypes(component);
		return component;
	}
	
	public IComponent getComponentByBusiOperationID(String busiOperationID, boolean needLoadFromDB, boolean bReload) throws MetaDataException {
		if (StringUtil.isEmptyWithTrim(busiOperationID))
			return null;

		// Unlike the other lookups, the cache call here receives the caller's needLoadFromDB and
		// bReload flags.
		IComponent component = getMdCachePoolByDataSource().getComponentByBusiOperationID(busiOperationID, needLoadFromDB, bReload);

		if (component == null) {
			String sql = "select id, fromSourceBmf from  md_component ";
			// md_busiop maps the operation id to its owning component id.
			String whereCon = new StringBuilder("id in (select componentID from md_busiop where id = '").append(escapeSqlValue(busiOperationID)).append("')").toString();
			String[] result = this.getCompVersionTypeBySql(sql,whereCon);
			String componentID = result[0];
			if (StringUtil.isEmptyWithTrim(componentID))
				return null;
			boolean isFromBmf = "Y".equalsIgnoreCase(result[1]);
			
			component = this.getComponentByIDFromCommonAndDB(componentID, isFromBmf, needLoadFromDB);
		}

		checkComponentTypes(component);
		return component;
	}
	public IComponent getComponentByBusiActivityID(String busiActivityID, boolean needLoadFromDB, boolean bReload) throws MetaDataException {
		if (StringUtil.isEmptyWithTrim(busiActivityID))
			return null;

		IComponent component = getMdCachePoolByDataSource().getComponentByBusiOperationID(busiActivityID, needLoadFromDB, true);

		if (component == null) {
			String sql = "select id, fromSourceBmf from  md_component ";
			// md_busiactivity maps the activity id to its owning component id.
			String whereCon = new StringBuilder("id in (select componentID from md_busiactivity where id = '").append(escapeSqlValue(busiActivityID)).append("')").toString();
			String[] result = this.getCompVersionTypeBySql(sql,whereCon);
			String componentID = result[0];
			if (StringUtil.isEmptyWithTrim(componentID))
				return null;

			// needLoadFromDB is not consulted on this path; the component is loaded from the
			// database whenever the SQL finds an id.
			component = this.getComponentByIDFromCommonAndDB(componentID, false, true);
		}

		checkComponentTypes(component);
		return component;
	}
	
	public IComponent getComponentByOpitfID(String opItfID, boolean needLoadFromDB, boolean bReload) throws MetaDataException {
		if (StringUtil.isEmptyWithTrim(opItfID))
			return null;

		IComponent component = getMdCachePoolByDataSource().getComponentByOpitfID(opItfID, true, true);

		if (component == null) {
			String sql = "select id, fromSourceBmf from  md_component ";
			// md_opinterface maps the interface id to its owning component id.
			String whereCon = new StringBuilder("id in (select componentID from md_opinterface where id = '").append(escapeSqlValue(opItfID)).append("')").toString();
			String[] result = this.getCompVersionTypeBySql(sql,whereCon);
			String componentID = result[0];
			if (StringUtil.isEmptyWithTrim(componentID))
				return null;
			boolean isFromBmf = "Y".equalsIgnoreCase(result[1]);
			component = this.getComponentByIDFromCommonAndDB(componentID, isFromBmf, needLoadFromDB);
		}

		checkComponentTypes(component);
		return component;
	}

	

	public IComponent getComponentByOPItfClassName(String fullClassName) throws MetaDataException {
		fullClassName = MDUtil.getModelConsistClassName(fullClassName);
		if(fullClassName == null)
			return null;	
		IComponent component = getMdCachePoolByDataSource().getComponentByOPItfClassName(fullClassName);

		if (component == null) {

			// 从数据库中查找
			String sql = "select id, fromSourceBmf from  md_component ";
			// Looks up the component by the normalized interface class name in md_opinterface.
			String whereCon = new StringBuilder("id in (select componentID from md_opinterface where fullclassname = '").append(escapeSqlValue(fullClassName)).append("')").toString();
			String[] result = this.getCompVersionTypeBySql(sql,whereCon);
			String componentID = result[0];
			if (StringUtil.isEmptyWithTrim(componentID))
				return null;

			boolean isFromBmf = "Y".equalsIgnoreCase(result[1]);
			
			component = this.getComponentByIDFromCommonAndDB(componentID, isFromBmf, true);
		}

		checkComponentTypes(component);
		return component;
	}

	/**
	 * Blank namespace or type name returns null. Otherwise a missing component is an error: the
	 * SQL path throws MetaDataException instead of returning null.
	 */
	private IComponent getComponentByNamespaceAndTypename(String nameSpace,String typeName) throws MetaDataException {
		if (StringUtil.isEmptyWithTrim(nameSpace) || StringUtil.isEmptyWithTrim(typeName))
			return null;
		
		IComponent component = getMdCachePoolByDataSource().getComponentByNamespaceAndTypename(nameSpace, typeName);
		if(component == null){
			String sql = "select id, fromSourceBmf from  md_component ";
			// Matches the namespace on md_component and the type name through md_class; if several
			// components qualify, the version query keeps one row per id, and
			// getCompVersionTypeBySql returns only the first row.
			String whereCon = new StringBuilder(" namespace = '").append(escapeSqlValue(nameSpace)).append("' and id in (select distinct componentID from md_class where name = '").append(escapeSqlValue(typeName)).append("') ").toString();
			
			String[] result = this.getCompVersionTypeBySql(sql,whereCon);
			String componentID = result[0];
			if (StringUtil.isEmptyWithTrim(componentID)){
				// Message built from two localized resource strings with the namespace and the
				// name inserted between them.
				throw new MetaDataException(
						new StringBuilder(String.valueOf(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0000")))
						.append(nameSpace).append(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0001"))
						.append(typeName).toString());
			}
			boolean isFromBmf = "Y".equalsIgnoreCase(result[1]);
			
			component = this.getComponentByIDFromCommonAndDB(componentID, isFromBmf, true);
		}

		checkComponentTypes(component);
		return component;
	}
	
	private IComponent getComponentByNamespaceAndBusiActivityname(String nameSpace,String busiActivityName) throws MetaDataException {
		if (StringUtil.isEmptyWithTrim(nameSpace) || StringUtil.isEmptyWithTrim(busiActivityName))
			return null;

		// 先从缓存中查找
		IComponent component = getMdCachePoolByDataSource().getComponentByNamespaceAndTypename(nameSpace, busiActivityName);
		if(component == null){
			String sql = "select id, fromSourceBmf from  md_component ";
			// Same pattern as the type-name lookup, but the name is matched in md_busiactivity.
			String whereCon = new StringBuilder(" namespace = '").append(escapeSqlValue(nameSpace)).append("' and id in (select distinct componentID from md_busiactivity where name = '").append(escapeSqlValue(busiActivityName)).append("') ").toString();
			
			String[] result = this.getCompVersionTypeBySql(sql,whereCon);
			String componentID = result[0];
			if (StringUtil.isEmptyWithTrim(componentID)){
				throw new MetaDataException(
						new StringBuilder(String.valueOf(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0002")))
						.append(nameSpace).append(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0003"))
						.append(busiActivityName).toString());
			}
			
			boolean isFromBmf = "Y".equalsIgnoreCase(result[1]);
			
			component = this.getComponentByIDFromCommonAndDB(componentID, isFromBmf, true);
		}

		checkComponentTypes(component);
		return component;
	}
	
	private IComponent getComponentByNamespaceAndBusiOpname(String nameSpace,String busiOperationName) throws MetaDataException {
		if (StringUtil.isEmptyWithTrim(nameSpace) || StringUtil.isEmptyWithTrim(busiOperationName))
			return null;

		IComponent component = getMdCachePoolByDataSource().getComponentByNamespaceAndTypename(nameSpace, busiOperationName);
		if(component == null){
			String sql = "select id, fromSourceBmf from  md_component ";
			// Same pattern, with the name matched in md_busiop.
			String whereCon = new StringBuilder(" namespace = '").append(escapeSqlValue(nameSpace)).append("' and id in (select distinct componentID from md_busiop where name = '").append(escapeSqlValue(busiOperationName)).append("') ").toString();
			
			String[] result = this.getCompVersionTypeBySql(sql,whereCon);
			String componentID = result[0];
			if (StringUtil.isEmptyWithTrim(componentID)){
				throw new MetaDataException(
						new StringBuilder(String.valueOf(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0004")))
						.append(nameSpace).append(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0005"))
						.append(busiOperationName).toString());
			}
			boolean isFromBmf = "Y".equalsIgnoreCase(result[1]);
			
			component = this.getComponentByIDFromCommonAndDB(componentID, isFromBmf, true);
		}

		checkComponentTypes(component);
		return component;
	}
	private IComponent getComponentByNamespaceAndOpitfname(String nameSpace,String opItfName) throws MetaDataException {
		if (StringUtil.isEmptyWithTrim(nameSpace) || StringUtil.isEmptyWithTrim(opItfName))
			return null;

		IComponent component = getMdCachePoolByDataSource().getComponentByNamespaceAndTypename(nameSpace, opItfName);
		if(component == null){
			String sql = "select id, fromSourceBmf from  md_component ";
			// Same pattern, with the name matched in md_opInterface.
			String whereCon = new StringBuilder(" namespace = '").append(escapeSqlValue(nameSpace)).append("' and id in (select distinct componentID from md_opInterface where name = '").append(escapeSqlValue(opItfName)).append("') ").toString();
			
			String[] result = this.getCompVersionTypeBySql(sql,whereCon);
			String componentID = result[0];
			if (StringUtil.isEmptyWithTrim(componentID)){
				throw new MetaDataException(
						new StringBuilder(String.valueOf(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0006")))
						.append(nameSpace).append(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0007"))
						.append(opItfName).toString());
			}
			boolean isFromBmf = "Y".equalsIgnoreCase(result[1]);
			
			component = this.getComponentByIDFromCommonAndDB(componentID, isFromBmf, true);
		}

		checkComponentTypes(component);
		return component;
	}

	/**
	 * Same bean filter as getBeanByID, but the type is found by full class name.
	 */
	public IBean getBeanByFullClassName(String fullClassName) throws MetaDataException {
		IType type = getTypeByFullClassName(fullClassName);
		if (type == null || !MDUtil.isMDBean(type))
			return null;
		else
			return (IBean) type;
	}

	public IBean getBeanByName(String nameSpace, String beanName) throws MetaDataException {
		IType type = getTypeByName( nameSpace, beanName);
		if (type == null || !MDUtil.isMDBean(type))
			return null;
		else
			return (IBean) type;
	}

	/**
	 * Always allows a database load, then narrows the bean to a business entity; a bean of any
	 * other kind gives null.
	 */
	public IBusinessEntity getBusinessEntityByID(String beanID) throws MetaDataException {
		IBean bean = getBeanByID(beanID, true);
		if (bean == null || !MDUtil.isEntityType(bean))
			return null;
		else
			return (IBusinessEntity) bean;
	}

	public IBusinessEntity getBusinessEntityByName(String nameSpace, String beanName) throws MetaDataException {
		IBean bean = getBeanByName(nameSpace, beanName);
		if (bean == null || !MDUtil.isEntityType(bean))
			return null;
		else
			return (IBusinessEntity) bean;

	}

	/**
	 * Always allows a database load, then narrows the bean to a property type; other beans give
	 * null.
	 */
	public IPropertyType getPropertyTypeByID(String beanID) throws MetaDataException {
		IBean bean = getBeanByID(beanID, true);
		if (bean == null || !MDUtil.isPropertyType(bean))
			return null;
		else
			return (IPropertyType) bean;
	}

	public IPropertyType getPropertyTypeByName(String nameSpace, String beanName) throws MetaDataException {
		IBean bean = getBeanByName(nameSpace, beanName);
		if (bean == null || !MDUtil.isPropertyType(bean))
			return null;
		else
			return (IPropertyType) bean;
	}

	// 根据元数据的ID得到对应的类型元数据（包括数组型/阵列型/引用型）
	public IType getTypeByCombineID(String typeID, int nStyle) throws MetaDataException {
		// 得到基本的typeID的类型元数据
		IType type = getTypeByID(typeID, true);
		// The composite form for nStyle is built only when the base type exists; otherwise null is
		// returned unchanged.
		if (type != null) {
			// 根据type得到比如引用型的类型元数据
			type = MDUtil.getCompositeType(type, nStyle);
		}
		return type;

	}

	public List<IPrimitiveType> getAllPrimitiveTypes() throws MetaDataException {
		// Primitive types live in the base component with this fixed id. If it cannot be found,
		// this method throws, whereas getPrimitiveTypeByName returns null.
		IComponent comp = getComponentByID("UAP-BASE-COMPONENT-ID", true);
		if (comp == null)
			throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0008"));
		// The cast assumes the base component is a BaseComponent, which holds the primitive type
		// tables.
		return ((BaseComponent) comp).getAllPrimitiveTypes();
	}

	public IPrimitiveType getPrimitiveTypeByName(String typeName) throws MetaDataException {
		IComponent comp = getComponentByID("UAP-BASE-COMPONENT-ID", true);
		if (comp == null)
			return null;
		return ((BaseComponent) comp).getTypeByName(typeName);
	}

	public IPrimitiveType getPrimitiveTypeByID(String typeID) throws MetaDataException {
		IComponent comp = getComponentByID("UAP-BASE-COMPONENT-ID", true);
		return ((BaseComponent) comp).getTypeByID(typeID);
	}

	public IType getTypeByID(String typeID, boolean needLoadFromDB) throws MetaDataException {
		// bReload is passed as false; the type is then taken from whichever component claims it.
		IComponent comp = getComponentByTypeID(typeID, needLoadFromDB, false);
		if (comp == null)
			return null;
		return comp.getTypeByID(typeID);
	}
	
	public IType getTypeByFullClassName(String fullClassName) throws MetaDataException {
		IComponent comp = getComponentByTypeFullClassName(fullClassName);
		if (comp == null)
			return null;
		return comp.getTypeByFullClassName(fullClassName);
	}

	public IType getTypeByName(String nameSpace, String typeName) throws MetaDataException {
		// The namespace lookup returns null only for blank arguments and throws when no component
		// is found, so null here usually means the component exists but lacks that type.
		IComponent comp = getComponentByNamespaceAndTypename(nameSpace, typeName);
		if (comp == null)
			return null;
		return comp.getTypeByName(typeName);
	}

	public IBusiOperation getBusiOperationByID(String id, boolean needLoadFromDB) throws MetaDataException {
		IComponent comp = getComponentByBusiOperationID(id, needLoadFromDB, false);
		if (comp != null) {
			return comp.getBusiOperationByID(id);
		}
		return null;
	}

	public IBusiActivity getBusiActivityByID(String id, boolean needLoadFromDB) throws MetaDataException {
		IComponent comp = getComponentByBusiActivityID(id, needLoadFromDB, false);
		if (comp != null) {
			return comp.getBusiActivityByID(id);
		}
		return null;
	}
	
	public IOpInterface getOpInterfaceByID(String opItfID, boolean needLoadFromDB) throws MetaDataException {

		IComponent comp = getComponentByOpitfID(opItfID, needLoadFromDB, false);
		if (comp != null) {
			return comp.getOpInterfaceByID(opItfID);
		}

		return null;
	}

	public IOpInterface getOpInterfaceByFullClassName(String fullClassName) throws MetaDataException {

		IComponent comp = getComponentByOPItfClassName(fullClassName);
		if (comp == null)
			return null;
		return comp.getOpInterfaceByFullClassName(fullClassName);
	}

	public IBusiOperation getBusiOperationByName(String nameSpace, String name) throws MetaDataException {

		IComponent comp = getComponentByNamespaceAndBusiOpname(nameSpace, name);
		if (comp == null)
			return null;
		return comp.getBusiOperationByName(name);
	}

	public IBusiActivity getBusiActivityByName(String nameSpace, String name) throws MetaDataException {

		IComponent comp = getComponentByNamespaceAndBusiActivityname(nameSpace, name);
		if (comp == null)
			return null;
		return comp.getBusiActivityByName(name);
	}

	public IOpInterface getOpInterfaceByName(String nameSpace,String opItfName) throws MetaDataException {

		IComponent comp = getComponentByNamespaceAndOpitfname(nameSpace, opItfName);
		if (comp == null)
			return null;
		return comp.getOpInterfaceByName(opItfName);
	}
	
	public void updateModelElementsVersion(List<?> modelElements) {
		// A null list throws NullPointerException in the loop. Null elements are skipped, and
		// elements of none of the four kinds are ignored.
		for (Object element : modelElements) {
			if (element == null)
				continue;
				
			// The first matching interface wins, so an object that is both an IModule and an
			// IComponent is handled as a module only.
			if (element instanceof IModule) {
				this.updateModuleVersion((IModule)element);
			} else if (element instanceof IComponent) {
				this.updateComponentVersion((IComponent)element);
			} else if (element instanceof IType) {
				this.updateTypeVersion((IType)element);
			} else if (element instanceof IAttribute) {
				this.updateAttributeVersion((IAttribute)element);
			}
		}
	}
	
	public void updateAttributeVersion(IAttribute attr) {
		// An attribute is updated through its owner bean, and the bean through its owner
		// component, so every path ends in updateComponentVersion.
		updateBeanVersion(attr.getOwnerBean());
	}
	
	public void updateBeanVersion(IBean bean) {
		updateComponentVersion(bean.getOwnerComponent());
	}
	
	public void updateTypeVersion(IType type) {
		updateComponentVersion(type.getOwnerComponent());
	}
	
	public void updateComponentVersion(IComponent comp) {
		try {
			// A component without an owner module uses the empty string as the module id. Failures
			// are logged and not rethrown, so callers are not told.
			this.updateVersionWithClearCache(comp.getOwnerModule() == null ? "" : comp.getOwnerModule().getID(), comp.getID(),null);
		} catch (MetaDataException e) {
			Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0009"), e);
		}
	}
	
	public void updateModuleVersion(IModule module) {
		try {
			// Clears only the module; the component id is null, so no component entries are
			// cleared.
			this.updateVersionWithClearCache(module == null ? "" : module.getID(), null, null);
		} catch (MetaDataException e) {
			Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0009"), e);
		}
	}
	
	/**
	 * 通知系统缓存已经发生了变化，刷新特定的缓存
	 */
	public void updateVersion(String moduleID, String componentID) throws MetaDataException {
		
		this.updateVersionWithClearCache(moduleID, componentID,null);
	}
	
	/**
	 * 通知系统缓存已经发生了变化，刷新特定的缓存 <br> 
	 * 注意：该方法不建议直接被调用
	 */
	public void updateVersionWithClearCache(String moduleID, String componentID,List<String> ownTableidList) throws MetaDataException {
		// Local clearing runs first; if it throws, the cluster message is never sent.
		this.updateLocalCache(moduleID,componentID,ownTableidList);
		this.updateClusterCache(moduleID,componentID,ownTableidList);
	}

	void updateLocalCache(String moduleID, String componentID,List<String> ownTableidList) throws MetaDataException {
		IModule module = null;
		// Passes false, so only an already cached module is found and refreshed; this never loads
		// from the database.
		module = getModuleByID(moduleID, false);
		// 刷新本地
		
		if(module!=null)
			this.updateLocalModule(module);
		// Blank component ids skip the component-level clear; a non-blank id clears that component
		// and its table entries in the current pool.
		if(!StringUtil.isEmptyWithTrim(componentID)){
			synchronized (componentID) {
				// 真正更新本地缓存（可更新某一个component）
				getMdCachePoolByDataSource().clearCacheByComponentAndTable(componentID);
			}
		}
		// A null or empty table list leaves the MDDB table cache untouched.
		if(ownTableidList != null && ownTableidList.size() >0){
			MDDBCachePoolProxy.getInstance().clearCacheByTable(ownTableidList);
		}
		
		// In develop mode, every entry in the current pool and in the MDDB cache is cleared on
		// each update, in addition to the targeted clears above.
		if(RuntimeEnv.getInstance().isDevelopMode()) {
			Logger.info(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0010"));
			getMdCachePoolByDataSource().clearAllCache();
			MDDBCachePoolProxy.getInstance().clearAllCache();
		}
	}

	
	private void updateLocalModule(IModule module) throws MetaDataException {

		// The null branch can't be reached from updateLocalCache, which checks for null first, but
		// an empty id is still passed through here.
		String moduleID = module == null ? "" : module.getID();
			getMdCachePoolByDataSource().clearLocalModuleCache(moduleID);
	}

	/**
	 * 通知集群内的其它服务器清除缓存 <br> 
	 * 注意：该方法不建议直接被调用
	 * 
	 * @param moduleID--
	 *            需要刷新的ModuleID
	 */
	private void updateClusterCache(String moduleID, String componentID,List<String> ownTableidList) {
		MDXCacheClusterMessage message = new MDXCacheClusterMessage();
		// The same tag is used for both header arguments. Module id, component id and table list
		// may be null or empty and are sent as given.
		ClusterMessageHeader header = new ClusterMessageHeader("MD_CACHE_CLUSTER_TAG", "MD_CACHE_CLUSTER_TAG");
		message.addHeader(header);
		message.setModuleID(moduleID);
		message.setComponentID(componentID);
		message.setTableList(ownTableidList);
		ClusterSender sender = (ClusterSender) NCLocator.getInstance().lookup(ClusterSender.class.getName());
		
		try {
			// A send failure is logged and swallowed, so the local clear already done is kept and
			// the caller is not told. The debug line below is logged in either case.
			sender.sendMessage(message);
		} catch (ClusterServiceException e) {
			Logger.error(e.getMessage(), e);
		}

		Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0011"));
	}

	public void putModule(IModule module){
		// Null modules are ignored; all put methods write to the pool of the current data source
		// only.
		if(module!=null)
			getMdCachePoolByDataSource().putModule(module);
	}
	
	public void putComponent(IComponent component){
		if(component == null)
			return ;
		getMdCachePoolByDataSource().putComponent(component);
	}
	
	public void putDataType(IType type)
	{
		if(type == null)
			return ;
		// A type without an owner component is skipped, but only the type itself is stored, not
		// its owner.
		IComponent ownerComponent = type.getOwnerComponent();
		if(ownerComponent == null)
			return ;
		getMdCachePoolByDataSource().putDataType(type);
	}

	public void putOpInterface(OpInterface opItf)
	{
		if(opItf == null)
			return ;
		// The container is cast to IComponent; a null container skips the put, while a container
		// of another class throws ClassCastException.
		IComponent ownerComponent = (IComponent) opItf.getContainer();
		if(ownerComponent == null)
			return ;
		getMdCachePoolByDataSource().putOpInterface(opItf);
	}

	public void putBusiOperation(BusiOperation busiOperation)
	{
		if(busiOperation == null)
			return ;
		IComponent ownerComponent = (IComponent) busiOperation.getContainer();
		if(ownerComponent == null)
			return ;
		getMdCachePoolByDataSource().putBusiOperation(busiOperation);
	}

	public void putBusiActivity(BusiActivity busiActivity)
	{
		if(busiActivity == null)
			return ;
		IComponent ownerComponent = (IComponent) busiActivity.getContainer();
		if(ownerComponent == null)
			return ;
		getMdCachePoolByDataSource().putBusiActivity(busiActivity);
	}
	
	/*按help中的标签直接从数据库查询类型，不经过缓存*/
	public List<ClassVO> getAllTypesByTagWithoutCache(String tag){
		if(StringUtil.isEmptyWithTrim(tag)){
			return null;
		}
		// Only quotes are escaped, so % or _ inside the tag still act as LIKE wildcards.
		String escapedTag = escapeSqlValue(tag);
		List<ClassVO> typeList = null;
		try {
			// Uses a fresh BaseDAO and fetches only the seven listed columns, so the other ClassVO
			// fields stay unset.
			typeList = (List<ClassVO>) new BaseDAO().retrieveByClause(ClassVO.class, 
					new StringBuilder("help like '")
				.append(escapedTag)
				.append(",%' or help like '%,")
				.append(escapedTag)
				.append(",%' or help like '%,")
				.append(escapedTag)
				.append("' or help like '")
				.append(escapedTag)
				.append("'").toString(),
				new String[]{"id","name","displayname","componentid","classtype","isprimary","help"});
		} catch (DAOException e) {
			// A query failure is logged and the method returns null, the same result as a blank
			// tag.
			Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "mdCachePoolProxy-0012"), e);
		}
		return typeList;
	}
}
