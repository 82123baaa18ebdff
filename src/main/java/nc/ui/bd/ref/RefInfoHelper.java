/*
 * Loads reference definitions (RefInfoVO rows of bd_refinfo) through the query service and keeps
 * them for reuse. getRefinfoVos fills a static array once, and getRefinfoNames builds a name array
 * that runs parallel to it. getRefInfoVOsMap builds a map keyed by pk_refinfo and stores it in
 * SQLCache under "RefInfoVOsCache", and getRefInfoVO(String) resolves one key through that map.
 * getRefInfoList returns raw rows for one metadata type name in columnNames order, and
 * saveRefoList turns such rows back into VOs and updates them. clear drops all these caches, so
 * later reads query again.
 */
package nc.ui.bd.ref;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.IUAPQueryBS;
import nc.itf.uap.IVOPersistence;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.md.util.EnvInit;
import nc.vo.bd.ref.RefInfoVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

import uap.apppf.util.SQLTransferMeaningUtil;

/**
 * 参照信息VO 助手类
 */
public class RefInfoHelper {
    /**
     * 单例模式
     */
    private static RefInfoHelper helper = null;

    /**
     * RefInfoVO[]
     */
    private static RefInfoVO[] infoVOs = null;

    /**
     * names
     */
    private static String[] infoNames = null;
    /**
     * The names are in the same order as the select list of sql, so index i of a row from
     * getRefInfoList maps to columnNames[i] when saveRefoList rebuilds a VO.
     */
    private static String[] columnNames = new String[]{
            "name",// 参照名称
            "metadatatypename",//参照所属模块名称（模块上节点） 
            "pk_refinfo",// 参照ID
            "code",// 参照编码  
            "reftype", // 参照类型
            "resid",// 资源标识
            "residpath", // 资源文件路径
            "modulename",
            "refclass", //实现类名
            "isspecialref",//是否系统参照
            "isneedpara", //是否传参数
            "refsystem",
            "para1", "para2", "para3",
            "wherepart"};

    /**
     * Rows with a null isspecialref count as 'N' and are kept. Rows whose metadatatypename is null
     * or '~' are returned for every parameter value, alongside the rows matching the bound name.
     */
    private static String sql = "select name,metadatatypename,pk_refinfo,code,reftype,resid,residpath,modulename, "
            + "refclass,isspecialref,isneedpara,refsystem,para1,para2,para3,wherepart from bd_refinfo where ( isnull(isspecialref,'N') = 'N' ) and "
            + " (isnull(metadatatypename,'~')='~' or metadatatypename= ?) order by metadatatypename desc,name";

    private RefInfoHelper() {

    }

    /**
     * The class-level lock makes concurrent first calls create only one instance.
     */
    public static synchronized RefInfoHelper getInstance() {
        if (helper == null)
            helper = new RefInfoHelper();
        return helper;
    }

    private static IVOPersistence getVOPersistence() {
        return (IVOPersistence) NCLocator
                .getInstance().lookup(IVOPersistence.class.getName());
    }

    /**
     * @return VOs
     */
    @SuppressWarnings("unused")
    private RefInfoVO[] getInfoVOs() {
        RefInfoVO[] vos = null;
        // Builds one VO per IBusiType.BUSITYPE entry, with code set to the array index (entry 0
        // gets code "0"). The class name and resource id come from the parallel arrays at the same
        // index.
        vos = new RefInfoVO[nc.ui.bd.ref.IBusiType.BUSITYPE.length];
        for (int i = 0; i < vos.length; i++) {
            RefInfoVO vo = new RefInfoVO();
            vo.setCode(String.valueOf(i));
            vo.setName(nc.ui.bd.ref.IBusiType.BUSITYPE[i]);
            vo.setResidPath("ref");
            vo.setModuleName("uap");
            vo.setRefclass(nc.ui.bd.ref.IBusiType.IMPL_CLASSNAME[i]);
            // 是否系统参照：除了日历、颜色、计算器，全部不是
            if (vo.getName().equals("日历") || vo.getName().equals("颜色")
                    || vo.getName().equals("计算器")) {
                vo.setIsspecialref(UFBoolean.TRUE);
            } else {
                vo.setIsspecialref(UFBoolean.FALSE);
            }
            // The ref type is derived from the ref model looked up by the entry's type name.
            vo.setRefType(RefPubUtil.getRefType(RefPubUtil
                    .getRefModel(nc.ui.bd.ref.IBusiType.BUSITYPE[i])));
            vo.setResid(nc.ui.bd.ref.IBusiType.BUSITYPE_RESID[i]);
            vo.setIsneedpara(UFBoolean.FALSE);
            vos[i] = vo;
        }
        return vos;
    }

    /**
     * 方法功能描述：
     * <p>从缓存中取 RefInfoVO,cache如果为空,读取数据库,并构建缓存
     * <p>
     */
    private HashMap getRefInfoVOsMap() {
        // The map is held in SQLCache rather than in a field, and while that entry exists it is
        // returned as is.
        if (SQLCache.getSQLCache().getRefDataValue("RefInfoVOsCache") != null) {
            return (HashMap) SQLCache.getSQLCache().getRefDataValue(
                    "RefInfoVOsCache");
        } else {
            RefInfoVO[] vos = getRefinfoVos();
            HashMap<String, RefInfoVO> refInfoVOMap = new HashMap<String, RefInfoVO>();
            // When getRefinfoVos finds no rows, an empty map is cached, so lookups return null
            // without querying again until clear runs. A duplicate pk_refinfo keeps the VO that
            // comes later in name order.
            if (vos != null) {
                for (int i = 0; i < vos.length; i++)
                    refInfoVOMap.put(vos[i].getPk_refinfo(), vos[i]);
            }
            SQLCache.getSQLCache().putValue("RefInfoVOsCache", refInfoVOMap);
            return refInfoVOMap;

        }
    }

    /**
     * @return RefInfoVO[]
     */
    @SuppressWarnings("unchecked")
    public synchronized RefInfoVO[] getRefinfoVos() {
        // The array is cached only on a non-empty result. An empty result returns null and is not
        // cached, so each later call queries again. A BusinessException is logged and rethrown as
        // IllegalStateException.
        if (infoVOs != null)
            return infoVOs;
        Collection col = null;
        try {
            col = getIUapQueryBS().retrieveByClause(RefInfoVO.class,
                    " 1=1 order by name ");
        } catch (BusinessException e) {
            Logger.error(e);
            throw new IllegalStateException("查询RefInfoVO出错," + e.getMessage());
        }

        if (col != null && col.size() > 0) {
            infoVOs = new RefInfoVO[col.size()];
            col.toArray(infoVOs);
            return infoVOs;
        }
        return null;
    }

    /**
     * @return String[]
     */
    public synchronized String[] getRefinfoNames() {
        if (infoNames != null)
            return infoNames;
        RefInfoVO[] vos = getRefinfoVos();
        if (vos == null)
            return null;
        // Index i of the names matches index i of the cached VO array, which is ordered by name.
        infoNames = new String[vos.length];
        for (int i = 0; i < infoNames.length; i++) {
            infoNames[i] = vos[i].getName();
        }
        return infoNames;
    }

    /**
     * @param pk_refInfo
     * <p>
     * @return RefInfoVO
     * <p>
     */
    public RefInfoVO getRefInfoVO(String pk_refInfo) {
        // Goes through the singleton, so every instance reads the same map. An unknown key gives
        // null.
        return (RefInfoVO) getInstance().getRefInfoVOsMap().get(pk_refInfo);
    }

    private static IUAPQueryBS getIUapQueryBSForPlugin() {
        // Looks up the service with properties from EnvInit.initClientEnv instead of the default
        // locator.
        Properties props = EnvInit.initClientEnv();
        return (IUAPQueryBS) NCLocator.getInstance(props)
                .lookup(IUAPQueryBS.class.getName());
    }

    private static IUAPQueryBS getIUapQueryBS() {
        return (IUAPQueryBS) NCLocator.getInstance().lookup(
                IUAPQueryBS.class.getName());
    }

    public static List getRefInfoList(String metadatatypename) {
        SQLParameter p = new SQLParameter();
        p.addParam(metadatatypename);
        List list = null;
        try {
            // The parameter fills the single ? in sql. Any exception is logged at debug level and
            // null is returned instead of being thrown.
            list = (List) getIUapQueryBS().executeQuery(sql, p,
                    new ArrayListProcessor());
        } catch (Exception e) {
            Logger.debug(e);
        }
        return list;
    }

    public RefInfoVO[] getRefinfoVOs(String metaDataTypeName) {
        RefInfoVO[] infoVOs = null;
        String where = null;
        // Unlike getRefInfoList, a given name matches only that exact metadatatypename, without
        // the null or '~' rows, and it passes through SQLTransferMeaningUtil.tmsql before going
        // into the clause. A null name returns all non-special rows.
        if (metaDataTypeName == null) {
            where = " isnull(isspecialref,'N') = 'N' order by metadatatypename desc,name";
        } else {
            where = " isnull(isspecialref,'N') = 'N' and   metadatatypename= '"
                    + SQLTransferMeaningUtil.tmsql(metaDataTypeName)
                    + "' order by metadatatypename desc,name";
        }
        try {
            @SuppressWarnings("unchecked")
            Collection<RefInfoVO> col = getIUapQueryBS().retrieveByClause(
                    RefInfoVO.class, where);
            // This result is not cached. An empty collection or a BusinessException leaves the
            // return value null.
            if (col.size() > 0) {
                infoVOs = new RefInfoVO[col.size()];
                col.toArray(infoVOs);
            }
        } catch (BusinessException e) {
            Logger.debug(e);
        }
        return infoVOs;
    }

    public static void saveRefoList(List list) {
        if (list == null)
            return;
        List<RefInfoVO> voList = new ArrayList<RefInfoVO>();
        for (int i = 0; i < list.size(); i++) {
            // Each element must be an Object[] in columnNames order, as getRefInfoList produces.
            // Any other element type throws ClassCastException before anything is saved.
            Object[] record = (Object[]) list.get(i);
            voList.add(getRefInfoVO(record));
        }
        try {
            // The whole list goes in one updateVOList call, and any failure is rethrown unchecked.
            // The caches are left untouched, so reads keep returning the earlier values until
            // clear runs.
            Properties props = EnvInit.initClientEnv();
            IVOPersistence ivoPersistence = (IVOPersistence) NCLocator
                    .getInstance(props).lookup(IVOPersistence.class.getName());
            ivoPersistence.updateVOList(voList);
        } catch (Exception e) {
            Logger.debug(e);
            throw new RuntimeException(e);
        }
    }

    private static RefInfoVO getRefInfoVO(Object[] record) {
        RefInfoVO vo = new RefInfoVO();
        for (int i = 0; i < record.length; i++) {
            try {
                // A value the VO rejects is logged and skipped, so the remaining columns are still
                // set.
                vo.setAttributeValue(columnNames[i], record[i]);
            } catch (Exception e) {
                Logger
                        .debug("RefinfoVO setAttributeValue exception,the columnName is  "
                                + columnNames[i]);
                Logger.debug(e);
            }
        }
        return vo;
    }

    /**
     * Resets the static VO array, the shared map cache and RefUtil's copy. infoNames is reset
     * too, so getRefinfoNames reads the names again.
     */
    public static void clear() {
        infoVOs = null;
        infoNames = null;
        SQLCache.getSQLCache().remove("RefInfoVOsCache");
        RefUtil.clearRefInfoVOs();
    }
}
