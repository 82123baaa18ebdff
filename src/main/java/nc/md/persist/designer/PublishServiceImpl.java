/*
 * Publishes metadata model files (.bmf and .bpf) into the metadata tables, removes published
 * components again, and generates SQL, PDM, source and XSD output from what is already stored. The
 * file-based entry points, apart from the BPF one, parse each file with NCMDPXMLParser, build a
 * map of classes to publish and a set of simple type ids, and hand every file to
 * publishMetaDataImp. That method checks the stored version and then routes to publishEntityModel
 * or publishActivityModel. Both of those delete the component's old rows before inserting the new
 * VOs, so a republish replaces rather than merges. Deletions run as JDBC batches in a
 * PersistenceManager session that is released in a finally block, and cache versions are bumped
 * through MdCachePoolProxy or MDManagerService after changes.
 */
package nc.md.persist.designer;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.common.RuntimeEnv;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.ddl.DDLExecutorUtil;
import nc.jdbc.framework.exception.DbException;
import nc.jdbc.framework.processor.ArrayProcessor;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.md.MDBaseQueryFacade;
import nc.md.common.AssociationKind;
import nc.md.common.MDQueryContext;
import nc.md.gen.CodeGenException;
import nc.md.gen.generator.CodeGeneratorFactory;
import nc.md.gen.generator.ICodeGenerator;
import nc.md.innerservice.MDManagerService;
import nc.md.innerservice.MDQueryService;
import nc.md.model.IBean;
import nc.md.model.IBizInterface;
import nc.md.model.IBusinessEntity;
import nc.md.model.IColumn;
import nc.md.model.IComponent;
import nc.md.model.IModule;
import nc.md.model.IOpInterface;
import nc.md.model.ITable;
import nc.md.model.MetaDataException;
import nc.md.model.impl.CustomEntity;
import nc.md.model.type.IType;
import nc.md.pdm.entity.IIndex;
import nc.md.pdm.util.PDMModel;
import nc.md.pdm.util.PDMParser;
import nc.md.persist.designer.busi.vo.BusiActivityVO;
import nc.md.persist.designer.busi.vo.BusiOperationVO;
import nc.md.persist.designer.busi.vo.OpInterfaceVO;
import nc.md.persist.designer.busi.vo.OpItfImplVO;
import nc.md.persist.designer.busi.vo.OperationVO;
import nc.md.persist.designer.busi.vo.ParameterVO;
import nc.md.persist.designer.busi.vo.RefBusiOpVO;
import nc.md.persist.designer.busi.vo.RefOperationVO;
import nc.md.persist.designer.service.BmfRelationParser;
import nc.md.persist.designer.service.FileUtil;
import nc.md.persist.designer.service.IPublishService;
import nc.md.persist.designer.service.MDPublishCache;
import nc.md.persist.designer.vo.AccessorParameterVO;
import nc.md.persist.designer.vo.AssociationVO;
import nc.md.persist.designer.vo.BizItfMapVO;
import nc.md.persist.designer.vo.ClassVO;
import nc.md.persist.designer.vo.ColumnVO;
import nc.md.persist.designer.vo.ComponentVO;
import nc.md.persist.designer.vo.DbRelationVO;
import nc.md.persist.designer.vo.DependFileVO;
import nc.md.persist.designer.vo.EnumValueVO;
import nc.md.persist.designer.vo.ModuleVO;
import nc.md.persist.designer.vo.NCMDPXMLParser;
import nc.md.persist.designer.vo.ORMapVO;
import nc.md.persist.designer.vo.PropertyVO;
import nc.md.persist.designer.vo.TableVO;
import nc.md.persist.manager.ComponentDAO;
import nc.md.persist.manager.MdBeanDAO;
import nc.md.persist.manager.ModuleDAO;
import nc.md.persist.manager.cache.MdCachePoolProxy;
import nc.md.util.MDPublishUtil;
import nc.md.util.MDpublishInstallUtil;
import nc.vo.jcom.lang.StringUtil;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * Holds no per-call state in fields apart from the lazily created BaseDAO. Each publish call
 * builds its own MDPublishContext and type sets. The published-file cache in MDPublishCache is
 * state shared across calls and is consulted by the install path.
 */
public class PublishServiceImpl implements IPublishService {

  /**
   * Created on first use by getBaseDAO and reused by every insert, delete and retrieve in this
   * object. checkVersion and getPrimitiveTypeSet build their own BaseDAO instead of using this
   * one.
   */
  private BaseDAO baseDAO = null;

  @Override
  public void publishMetaDataForDesigner(List<String> toPublishedFileURLs,
      boolean allowLowVersionPublish, boolean isUpdateCache) throws MetaDataException {

    // Turns off the metadata query cache for the current query context before anything is read, so
    // the lookups made while publishing are not answered from the cache.
    MDQueryContext.getCurrentContext().setNeedCache(false);
    // Runs the pre-publish hook with an empty module name, unlike publishMetaDataForInstall, which
    // passes its module.
    MDpublishInstallUtil.dealBeforePublishModule("");

    // Parses all listed files up front. Element 0 of the result holds the non-enum classes and
    // element 1 the enum classes, each keyed by class id. Both maps are shared by every file
    // published below, so one file can resolve types declared in the others.
    List<Map<String, ClassVO>> voList = BmfRelationParser.collectAllToPublishedClassvos(
        toPublishedFileURLs);// 可以在界面上选择的发布
    Map<String, ClassVO> allToBePublishedClassvos = voList.get(0);
    Map<String, ClassVO> allToBePublishedEnumvos = voList.get(1);

    // One context and one simple-type set serve the whole batch. setForUpGrade is not called here,
    // unlike the install path.
    MDPublishContext context = new MDPublishContext();
    Set<String> simpleTypeSet = getPrimitiveTypeSet(allToBePublishedEnumvos, context);

    Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0000")
        + toPublishedFileURLs);

    // Files are published one by one in list order. The first failure stops the loop and is
    // rethrown with the failing URL in the message and the original exception as cause. Later
    // files in the list are then not published.
    for (String fileURL : toPublishedFileURLs) {
      Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0001")
          + fileURL);
      NCMDPXMLParser xmlparser = new NCMDPXMLParser(fileURL);
      try {
        publishMetaDataImp(xmlparser, allToBePublishedClassvos, simpleTypeSet,
            allowLowVersionPublish, isUpdateCache, context);
      }
      catch (Exception e) {
        throw new MetaDataException(new StringBuffer(NCLangResOnserver.getInstance().getStrByID(
            "mdbusi",
            "publishService-0002")).append(fileURL).append(
            NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0003"))
            + e.getMessage(), e);
      }
    }
  }

  /**
   * Copies every entry into JVM system properties, overwriting keys that already exist. A null or
   * empty map does nothing, and a null value makes System.setProperty throw NullPointerException.
   */
  public void setProperty(Map<String, String> props) {
    if (props == null || props.isEmpty()) {
      return;
    }
    Iterator<String> it = props.keySet().iterator();
    while (it.hasNext()) {
      String key = it.next();
      System.setProperty(key, props.get(key));
    }
  }

  @Override
  public void publishMetaDataForBMF(String filePath) throws MetaDataException {
    Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0001")
        + filePath);
    // The path is trimmed before parsing, so surrounding whitespace from the caller does not reach
    // the parser.
    NCMDPXMLParser xmlparser = new NCMDPXMLParser(filePath.trim());

    // Unlike the designer path, the related classes come from what is already stored in the
    // database for this file's dependencies, not from parsing the dependency files themselves.
    List<Map<String, ClassVO>> voList = getRelatedMetaFromDB(xmlparser);
    Map<String, ClassVO> allToBePublishedClassvos = voList.get(0);
    Map<String, ClassVO> allToBePublishedEnumvos = voList.get(1);

    MDPublishContext context = new MDPublishContext();
    Set<String> simpleTypeSet = getPrimitiveTypeSet(allToBePublishedEnumvos, context);

    try {
      // Always allows publishing over an equal or newer stored version, and always asks for the
      // cache version to be updated.
      publishMetaDataImp(xmlparser, allToBePublishedClassvos, simpleTypeSet, true, true, context);
    }
    catch (Exception e) {
      throw new MetaDataException(new StringBuffer(NCLangResOnserver.getInstance().getStrByID(
          "mdbusi",
          "publishService-0002")).append(filePath).append(
          NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0003"))
          + e.getMessage());
    }

  }

  @Override
  public void publishMetaDataForBPF(String filePath) throws MetaDataException {
    // Publishes a business-process file straight through publishActivityModel. Neither the
    // owner-module check nor checkVersion in publishMetaDataImp applies, and no class maps or
    // simple type set are built.
    Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0001")
        + filePath);
    NCMDPXMLParser xmlparser = new NCMDPXMLParser(filePath.trim());
    ComponentVO componentVO = null;
    try {
      // A parse failure is logged with its stack trace and rethrown as a MetaDataException whose
      // text is the exception class plus its message.
      componentVO = xmlparser.getComponentVO();
    }
    catch (Exception e) {
      Logger.error("error:" + e.getMessage(), e);
      throw new MetaDataException(e.getClass() + ":" + e.getLocalizedMessage());
    }
    MDPublishContext context = new MDPublishContext();

    try {
      publishActivityModel(componentVO, xmlparser, true, context);
    }
    catch (Exception e) {
      throw new MetaDataException(new StringBuffer(NCLangResOnserver.getInstance().getStrByID(
          "mdbusi",
          "publishService-0002")).append(filePath).append(
          NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0003"))
          + e.getMessage());
    }

  }

  /**
   * Builds the same two-map result as BmfRelationParser.collectAllToPublishedClassvos, but from
   * the database. It returns every stored class in any component that owns one of this file's
   * dependency entities, plus the classes declared in the file itself.
   */
  private List<Map<String, ClassVO>> getRelatedMetaFromDB(NCMDPXMLParser xmlparser)
      throws MetaDataException {
    List<DependFileVO> filevolist = null;
    List<ClassVO> ownerVOList = null;
    try {
      filevolist = xmlparser.getAllDenpendcies();// 依赖文件
      ownerVOList = xmlparser.getAllClassVO();// 本文件中的类信息
    }
    catch (Exception e) {
      Logger.error("", e);
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0004")
          + xmlparser.toString(), e);
    }

    // Index 0 is the non-enum map and index 1 the enum map. Callers read the maps by these
    // positions.
    List<Map<String, ClassVO>> result = new ArrayList<Map<String, ClassVO>>();
    // 枚举总是作为基本类型来发布的
    Map<String, ClassVO> entityMap = new HashMap<String, ClassVO>();
    Map<String, ClassVO> enumMap = new HashMap<String, ClassVO>();
    result.add(entityMap);
    result.add(enumMap);

    // With no dependencies the queries below find nothing; this file's own classes are still added.
    if (filevolist == null || filevolist.size() <= 0) {
      filevolist = new ArrayList<DependFileVO>();
    }

    // The IN list starts with a fixed quoted literal so it is never empty and the SQL stays valid.
    // For example, two dependency entity ids give the text '@@@',?,? with two bound parameters.
    StringBuffer insql = new StringBuffer("'@@@'");
    SQLParameter inParam = new SQLParameter();
    for (DependFileVO vo : filevolist) {
      // Blank entity ids are skipped, so they add neither a placeholder nor a parameter, and
      // placeholders stay aligned with parameters.
      if (!StringUtil.isEmptyWithTrim(vo.getEntityid())) {
        insql.append(",?");
        inParam.addParam(vo.getEntityid());
      }
    }

    // Both queries use the same IN list and the same inParam. They differ only in splitting on
    // class type 203, which this method files under the enum map, matching the check on the file's
    // own classes below.
    String enumSql = "classtype = 203 and componentid in(select distinct componentid from "
        + " md_class where id in (" + insql + "))";

    String entitySql = "classtype <>  203 and componentid in(select distinct componentid from "
        + " md_class where id in (" + insql + "))";

    Collection<ClassVO> entityList = null;
    Collection<ClassVO> enumList = null;
    try {
      entityList = getBaseDAO().retrieveByClause(ClassVO.class, entitySql, inParam);
      // 枚举无论如何要取出来，因为枚举总是作为基本类型发布
      enumList = getBaseDAO().retrieveByClause(ClassVO.class, enumSql, inParam);
    }
    catch (DAOException e) {
      Logger.error("", e);// 从数据库取依赖文件中的实体、枚举出错
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0005")
          + e, e);
    }
    // Puts keyed by class id, so a later row with the same id replaces an earlier one.
    if (entityList != null && entityList.size() > 0) {
      for (ClassVO classVO : entityList) {
        entityMap.put(classVO.getId(), classVO);
      }
    }
    if (enumList != null && enumList.size() > 0) {
      for (ClassVO classVO : enumList) {
        enumMap.put(classVO.getId(), classVO);
      }
    }

    // The file's own classes are put last, so when a class is both stored and in the file, the
    // parsed version wins. ownerVOList is not null-checked here, so the parser has to return a
    // list.
    for (ClassVO classVO : ownerVOList) {
      if (classVO.getClassType().intValue() == 203) {
        enumMap.put(classVO.getId(), classVO);
      }
      else {
        entityMap.put(classVO.getId(), classVO);
      }
    }

    return result;
  }

  /**
   * Collects the ids treated as simple types: every class in the base component, every enum in the
   * publish set and, when the context is not marked for upgrade, every enum id the inner query
   * service knows. dealEntityRelation uses this set to decide which properties get an association.
   */
  private Set<String> getPrimitiveTypeSet(Map<String, ClassVO> allToBePublishedEnumvos,
      MDPublishContext context) {
    Set<String> simpleTypeSet = new HashSet<String>();
    String sql = "select  id from md_class where componentid = 'UAP-BASE-COMPONENT-ID'";
    List<String> rsList = null;
    try {
      // A failure of this query is logged, not rethrown.
      rsList = (List<String>) new BaseDAO().executeQuery(sql, new ColumnListProcessor());
    }
    catch (DAOException e1) {
      Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "dataAssociationGen-0013"),
          e1);
    }
    Logger.debug("check the base_component from md_class " + sql);
    if (rsList == null || (rsList != null && rsList.isEmpty())) {
      Logger.error("the result is null or empty!");

    }
    else {
      Logger.debug("the result's length is " + rsList.size());
    }

    for (String rs : rsList) {
      simpleTypeSet.add(rs);
    }
    for (ClassVO classvo : allToBePublishedEnumvos.values()) {
      simpleTypeSet.add(classvo.getId());
    }
    // 如果非升级，从元数据缓存取枚举及其它基本类型，如果本次发布包中新加了枚举也会同步到缓存中；升级可能入口文件的依赖文件DBFile内没有枚举
    if (!context.isForUpGrade()) {
      List<String> enumIDList = null;
      try {
        enumIDList = MDQueryService.lookupMDInnerQueryService().getAllEnumTypeIDs();
      }
      catch (MetaDataException e) {
        Logger.error(
            NCLangResOnserver.getInstance().getStrByID("mdbusi", "dataAssociationGen-0013"), e);
      }
      if (enumIDList != null && enumIDList.size() > 0) {
        for (String enumid : enumIDList) {
          simpleTypeSet.add(enumid);
        }
      }
    }
    return simpleTypeSet;
  }

  @Override
  public void publishMetaDataByModule(String[] modules) throws MetaDataException {
    for (String module : modules) {
      publishMetaDataForInstall(module);
    }
  }

  @Override
  public void publishMetaDataForInstall(String module) throws MetaDataException {
    // The pre-publish hook runs before the directory check, so it runs even for a module that has
    // no METADATA folder.
    MDpublishInstallUtil.dealBeforePublishModule(module);
    // Entry files are looked for under the runtime home from RuntimeEnv, at
    // /modules/<module>/METADATA.
    String metadataDir = new StringBuffer(RuntimeEnv.getInstance().getNCHome()).append(
        "/modules/").append(module).append("/METADATA").toString();
    File metadataDirFile = new File(metadataDir);
    if (!metadataDirFile.exists()) {
      Logger.warn(metadataDir
          + NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0006"));
      return;
    }

    boolean delOld = false;
    if (delOld) {
      deleteAllComponentByModule(module);
      MDPublishCache.getPublishedFileCache().clear();
    }
    // 发布BMF和BPF文件
    List<File> allToPublishedFiles = FileUtil.listFiles(metadataDirFile, new FileFilter() {
      @Override
      public boolean accept(File f) {
        return (f.getName().toLowerCase().endsWith(".bmf")
            || f.getName().toLowerCase().endsWith(".bpf")) && !f.isDirectory();
      }
    });

    // With no matching files, a warning is logged and nothing is published.
    if (allToPublishedFiles == null || allToPublishedFiles.size() == 0) {
      Logger.warn("NCHome/modules/" + module
          + NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0007"));
      return;
    }
    // Each matched file is treated as an entry point, and its dependency list is published.
    // MDPublishCache records finished paths, so a file already published as another entry's
    // dependency is skipped, and so is an entry already handled.
    for (int i = 0; i < allToPublishedFiles.size(); i++) {
      File file = allToPublishedFiles.get(i);
      String fileAbsPath = file.getAbsolutePath();
      if (MDPublishCache.getPublishedFileCache().contains(fileAbsPath)) {
        continue;
      }
      Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0008")
          + file.getAbsolutePath());
      long start = System.currentTimeMillis();
      // Cuts the METADATA prefix off the absolute path to get the entry path relative to that
      // folder. For example, <dir>/sub/a.bmf becomes /sub/a.bmf. This relies on the absolute path
      // starting with metadataDir exactly as it was built above.
      String entrancePath = file.getAbsolutePath().substring(metadataDir.length());
      List<DependFileVO> resList = BmfRelationParser.getDependFileList(module, entrancePath);
      Logger
          .debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0009")
              + file.getAbsolutePath()
              + NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0010")
              + (System.currentTimeMillis() - start));
      Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0011")
          + resList.size()
          + NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0012"));
      for (DependFileVO fileObj : resList) {
        Logger.debug(fileObj.getAbsPath());
      }
      Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0013"));

      List<String> toPublishedFileURLs = new ArrayList<String>();
      for (DependFileVO filevo : resList) {
        toPublishedFileURLs.add(filevo.getAbsPath());
      }

      // 可以在界面上选择的发布
      List<Map<String, ClassVO>> voList = BmfRelationParser
          .collectAllToPublishedClassvos(toPublishedFileURLs);
      Map<String, ClassVO> allToBePublishedClassvos = voList.get(0);
      Map<String, ClassVO> allToBePublishedEnumvos = voList.get(1);

      // A fresh context per entry file, marked for upgrade. getPrimitiveTypeSet therefore skips
      // the query-service enum lookup and relies on the base component and the enums in this
      // dependency list.
      MDPublishContext context = new MDPublishContext();
      context.setForUpGrade(true);
      Set<String> simpleTypeSet = getPrimitiveTypeSet(allToBePublishedEnumvos, context);

      Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0014"));

      int listlen = resList.size();
      // Publishes files in the order getDependFileList returns them. allowLowVersionPublish is
      // false, so checkVersion skips a file whose stored version is equal or newer.
      // needUpdateCacheVersion is false, so no per-component cache refresh happens here.
      for (int j = 0; j < listlen; j++) {
        DependFileVO dependFileVO = resList.get(j);
        String absPath = dependFileVO.getAbsPath();
        if (MDPublishCache.getPublishedFileCache().contains(absPath)) {
          continue;
        }
        Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0015")
            + absPath);

        long fileStart = System.currentTimeMillis();

        NCMDPXMLParser xmlparser = new NCMDPXMLParser(absPath);
        try {
          this.publishMetaDataImp(xmlparser, allToBePublishedClassvos, simpleTypeSet, false,
              false, context);
          long fileEnd = System.currentTimeMillis();
          Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0016")
              + absPath + NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0017")
              + (fileEnd - fileStart));
        }
        catch (Exception e) {
          Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0018")
              + absPath);
          Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0019"));
          // Logs the chain of files that depend on the failing one, following getParentFileVO up
          // to the entry. It then rethrows, which aborts the whole install.
          DependFileVO parentFileVO = dependFileVO.getParentFileVO();
          while (parentFileVO != null) {
            Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi",
                "publishService-0020") + parentFileVO.getAbsPath());
            parentFileVO = parentFileVO.getParentFileVO();
          }
          Logger.error("", e);
          throw new MetaDataException(new StringBuffer(NCLangResOnserver.getInstance().getStrByID(
              "mdbusi",
              "publishService-0002")).append(absPath).append(
              NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0003"))
              + e.getMessage());
        }
        // Recorded only after publishMetaDataImp returns normally, which includes a version skip.
        // A file that failed is never recorded.
        MDPublishCache.getPublishedFileCache().add(absPath);
      }

      Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0021")
          + file.getAbsolutePath()
          + NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0022")
          + (System.currentTimeMillis() - start));
    }
  }

  @Override
  public void publishMetaDataForUpgrade(String module, byte[] fileBytes) throws MetaDataException {
    if (fileBytes == null) {
      Logger.warn(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0023"));
      return;
    }
    String metadataDir = new StringBuffer(RuntimeEnv.getInstance().getNCHome()).append(
        "/modules/").append(module).append("/METADATA").toString();
    // genTempFileName returns a name that starts with '/', so metadataDir + entrancePath is the
    // full file path used by writeTempFile and deleteTempFile.
    String entrancePath = this.genTempFileName(metadataDir);
    // 将文件写到指定位置
    this.writeTempFile(fileBytes, metadataDir, entrancePath);
    List<String> toPublishedFileURLs = new ArrayList<String>();
    DependFileVO dependFileVO = new DependFileVO(module, entrancePath);
    toPublishedFileURLs.add(dependFileVO.getAbsPath());
    try {
      // allowLowVersionPublish is false, so an equal or newer stored version makes the file skip,
      // and the cache version is updated.
      publishMetaDataForDesigner(toPublishedFileURLs, false, true);
    }
    finally {
      // The temporary file is removed whether the publish succeeds or throws.
      this.deleteTempFile(metadataDir, entrancePath);
    }
  }

  private void deleteTempFile(String metadataDir, String entrancePath) {
    File tempFile = new File(metadataDir + entrancePath);
    // File.delete reports failure by returning false instead of throwing. That result is ignored,
    // so a leftover file raises no error.
    tempFile.delete();
  }

  /**
   * Writes all bytes to metadataDir + entrancePath, creating metadataDir and its parents first if
   * missing. Open and write failures both become MetaDataException. The stream is closed in
   * finally, and close errors are only logged.
   */
  private void writeTempFile(byte[] fileBytes, String metadataDir, String entrancePath)
      throws MetaDataException {

    FileOutputStream fos = null;
    try {
      // 保证文件夹的存在
      File tempMetaFile = new File(metadataDir);
      if (!tempMetaFile.exists()) {
        tempMetaFile.mkdirs();
      }
      fos = new FileOutputStream(metadataDir + entrancePath);
      fos.write(fileBytes);
      fos.flush();
    }
    catch (FileNotFoundException e1) {
      Logger.error(e1.getMessage(), e1);
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0024")
          + e1.getMessage());
    }
    catch (IOException e) {
      Logger.error(e.getMessage(), e);
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0024")
          + e.getMessage());
    }
    finally {
      if (fos != null) {
        try {
          fos.close();
        }
        catch (IOException e) {
          Logger.error(e.getMessage(), e);
        }
      }
    }
  }

  /**
   * Draws random ints until temp_<n> does not already exist in metadataDir; for example, a draw of
   * -42 gives /temp_-42. The existence check and the later write are separate steps, so the name
   * is only known to be free at the time of the check.
   */
  private String genTempFileName(String metadataDir) {
    Random random = new Random();
    String filePrefix = "temp_";
    String fileName = null;
    while (true) {
      fileName = filePrefix + random.nextInt();
      String filePath = metadataDir + "/" + fileName;
      File file = new File(filePath);
      if (file.exists()) {
        continue;
      }
      break;
    }
    return "/" + fileName;
  }

  @Override
  public void deleteAllComponentByModule(String module) throws MetaDataException {

    // Picks components of version type 0 owned by the module, leaving out the base component and
    // any component that has a class whose help text contains DEFDOC. The module is passed as a
    // bound parameter.
    String sql = "select distinct id from  md_component where versiontype = 0 and ownmodule = ?"
        + " and id <> '" + "UAP-BASE-COMPONENT-ID"
        + "' and  id not in (select distinct componentid from md_class where help like '%DEFDOC%')";
    SQLParameter param = new SQLParameter();
    param.addParam(module);
    List<String> compList = null;
    IUAPQueryBS server = (IUAPQueryBS) NCLocator.getInstance().lookup(IUAPQueryBS.class);
    try {
      compList = (List<String>) server.executeQuery(sql, param, new ColumnListProcessor());
    }
    catch (BusinessException e) {
      Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0025"), e);
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0025"), e);
    }
    if (compList == null || compList.size() <= 0) {
      return;
    }

    // Each component is deleted with version type 0 through deleteAllComponentChild, which also
    // bumps its cache version. One failure stops the remaining deletions.
    for (String compID : compList) {
      this.deleteAllComponentChild(compID, 0);
    }
  }

  @Override
  public void deleteAllComponentChild(String componentID, Integer versionType)
      throws MetaDataException {

    // Deletes the component's metadata rows for the given version type, with no industry and not
    // as industry-increase. The cache version is then bumped in finally, so the cache is refreshed
    // even when the delete throws.
    try {
      deleteComponentWithoutClearCache(componentID, versionType, null, false);
    }
    finally {
      // 清理缓存
      MdCachePoolProxy.getInstance().updateVersion(null, componentID);
    }

  }

  @Override
  public void deleteAllComponentTable(String componentID, int versionType) throws MetaDataException {
    // 删除该组件下所有业务库内的表
    String[] batchSQL = SQLGenerator.getDropTableScript(componentID);
    if (batchSQL == null || batchSQL.length == 0) {
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0026"));
    }

    PersistenceManager persist = null;
    try {
      persist = PersistenceManager.getInstance();
      JdbcSession session = persist.getJdbcSession();
      for (int i = 0; i < batchSQL.length; i++) {
        Logger.debug(batchSQL[i]);
        session.addBatch(batchSQL[i]);
      }
      // If the drop batch fails, the exception leaves the method before the metadata delete below,
      // so the metadata rows stay.
      session.executeBatch();
    }
    catch (DbException e) {
      Logger.debug(e);
      throw new MetaDataException(e.getLocalizedMessage());
    }
    finally {
      if (persist != null) {
        persist.release();
      }
    }
    try {
      // Metadata delete and cache refresh, done the same way as in deleteAllComponentChild.
      this.deleteComponentWithoutClearCache(componentID, versionType, null, false);
    }
    finally {
      // 清理缓存
      MdCachePoolProxy.getInstance().updateVersion(null, componentID);
    }
  }

  @Override
  public void clearInvalidMetaDataFromDB(Integer versionType) throws MetaDataException {
    // Runs three deletes in order: tables that no ORMap row of this version type points to, then
    // columns whose table is not a table of this version type, then classes whose component is not
    // of this version type. Tables go first so the column delete runs against the pruned table
    // set.
    List<String> sqlList = new ArrayList<String>();
    sqlList.add("delete from md_table where id not in(select tableID from md_ormap where versionType = "
        + versionType + ")");
    sqlList
        .add("delete from md_column where tableID not in(select id from md_table where versionType = "
            + versionType + ")");
    sqlList
        .add("delete from md_class where componentID not in(select id from md_component where versionType = "
            + versionType + ")");
    PersistenceManager persist = null;
    try {
      persist = PersistenceManager.getInstance();
      JdbcSession session = persist.getJdbcSession();
      for (int i = 0; i < sqlList.size(); i++) {
        Logger.debug(sqlList.get(i));
        session.addBatch(sqlList.get(i));
      }
      session.executeBatch();
    }
    catch (DbException e) {
      Logger.debug(e);
      throw new MetaDataException(e.getLocalizedMessage());
    }
    finally {
      if (persist != null) {
        persist.release();
      }
    }
  }

  @Override
  public void deleteComponent(String compID, Integer versionType, String industry, boolean isIncDev)
      throws MetaDataException {

    // Deletes without any cache refresh. Unlike deleteAllComponentChild, keeping cache versions
    // current is left to the caller.
    deleteComponentWithoutClearCache(compID, versionType, industry, isIncDev);

  }

  private void deleteComponentWithoutClearCache(String componentID, Integer versionType,
      String industry, boolean isIncDev) throws MetaDataException {

    // The statements come from MDPublishUtil, with industry and isIncDev passed through unchanged.
    // They run as one batch on one JDBC session, which is released in finally.
    String[] batchSQL = MDPublishUtil.getBatchDelteSQL(componentID, versionType, industry, isIncDev);

    PersistenceManager persist = null;
    try {
      persist = PersistenceManager.getInstance();
      JdbcSession session = persist.getJdbcSession();
      for (int i = 0; i < batchSQL.length; i++) {
        Logger.debug(batchSQL[i]);
        session.addBatch(batchSQL[i]);
      }
      session.executeBatch();
    }
    catch (DbException e) {
      Logger.error(e);
      throw new MetaDataException(e.getLocalizedMessage(), e);
    }
    finally {
      if (persist != null) {
        persist.release();
      }
    }
  }

  private BaseDAO getBaseDAO() {
    // Lazy creation. The instance is kept for the life of this service object.
    if (baseDAO == null) {
      baseDAO = new BaseDAO();
    }

    return baseDAO;
  }

  /**
   * Deletes existing rows with the primary keys of the freshly generated tables and columns, so
   * the inserts that follow in publishEntityModel do not meet rows with the same keys. Tables are
   * deleted before columns.
   */
  private void deleteAllDataModelByPK(List<TableVO> tableVOList, List<ColumnVO> columnVOList)
      throws MetaDataException {
    try {
      getBaseDAO().deleteVOArray(tableVOList.toArray(new TableVO[0]));
      getBaseDAO().deleteVOArray(columnVOList.toArray(new ColumnVO[0]));
    }
    catch (DAOException e) {
      Logger.error("error:" + e.getMessage(), e);
      throw new MetaDataException(e.getClass() + ":" + e.getLocalizedMessage());
    }
  }

  /**
   * Reads the component, rejects one whose owner module is blank, and asks checkVersion whether to
   * go on. A false answer returns quietly, so the file is skipped without error. Any exception in
   * this block, including the owner-module one, is rethrown as a MetaDataException holding the
   * exception class plus its message.
   */
  private void publishMetaDataImp(NCMDPXMLParser xmlparser,
      Map<String, ClassVO> allToBePublishedClassvos, Set<String> simpleTypeSet,
      boolean allowLowVersionPublish, boolean needUpdateCacheVersion, MDPublishContext context)
      throws MetaDataException {
    ComponentVO componentVO = null;
    try {
      componentVO = xmlparser.getComponentVO();
      if (StringUtil.isEmptyWithTrim(componentVO.getOwnModule())) {
        throw new MetaDataException(new StringBuilder().append(
            NCLangResOnserver.getInstance()
                .getStrByID("mdbusi", "publishService-0027")).append(componentVO.getName()).append(
            NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0028")).append(
            xmlparser.getFilePath()).toString());
      }

      // 如果目标版本比发布版本高则不允许发布。
      if (!this.checkVersion(componentVO, allowLowVersionPublish)) {
        return;
      }
    }
    catch (Exception e) {
      Logger.error("error:" + e.getMessage(), e);
      throw new MetaDataException(e.getClass() + ":" + e.getLocalizedMessage());
    }

    // Components flagged isbizmodel go to the activity path. A null flag counts as false and goes
    // to the entity path.
    if (componentVO.getIsbizmodel() != null && componentVO.getIsbizmodel().booleanValue()) {
      this.publishActivityModel(componentVO, xmlparser, needUpdateCacheVersion, context);
    }
    else {
      this.publishEntityModel(componentVO, xmlparser, allToBePublishedClassvos, simpleTypeSet,
          needUpdateCacheVersion, context);
    }
  }

  /**
   * Publishes entities in two phases. First everything is parsed and derived in memory: the class
   * hierarchy, added associations, tables, columns, OR maps and database relations. Then the old
   * component is deleted and all rows are inserted. A failure in the first phase throws before
   * anything is deleted.
   */
  private void publishEntityModel(ComponentVO componentVO, NCMDPXMLParser xmlparser,
      Map<String, ClassVO> allToBePublishedClassvos, Set<String> simpleTypeSet,
      boolean needUpdateCacheVersion, MDPublishContext context) throws MetaDataException {
    List<ClassVO> classVOlist = null;
    List<EnumValueVO> enumValueVOList = null;
    List<PropertyVO> propertyVOlist = null;
    List<BizItfMapVO> bizItfMapVOlist = null;
    List<BizItfMapVO> bizItfImplMapVoList = null;
    List<AccessorParameterVO> accessorParaVOList = null;
    List<AssociationVO> associationVOList = null;
    List<TableVO> tableVOList = null;
    List<ColumnVO> columnVOList = null;
    List<ORMapVO> orMapVOList = null;
    List<DbRelationVO> dbRelationList = null;
    List<String> toUpdateTableList = null;

    // getIndustryIncrease is unboxed here without a null check, so the component must carry this
    // flag.
    boolean isIndustryIncreaseDev = componentVO.getIndustryIncrease().booleanValue();
    String curIndustry = componentVO.getIndustry();

    try {

      classVOlist = xmlparser.getAllClassVO();
      enumValueVOList = xmlparser.getAllEnumValueVO();
      propertyVOlist = xmlparser.getAllPropertyVO();
      bizItfMapVOlist = xmlparser.getAllBizItfMapVO();
      bizItfImplMapVoList = xmlparser.getAllBizItfImplVO();
      accessorParaVOList = xmlparser.getAllAccessorParaVO();
      associationVOList = xmlparser.getAllAssociationVO();
      // Sets parent class ids from Realized associations before dealEntityRelation appends more
      // associations to the same list.
      dealExtendRelationForClass(classVOlist, associationVOList);
      // Appends Relation associations for properties whose data type is not simple and that no
      // parsed association starts from.
      dealEntityRelation(propertyVOlist, associationVOList, simpleTypeSet, classVOlist);

      // The list is copied before the industry filter runs, so DataAssociationGenerator gets every
      // parsed class even if the filter changes classVOlist, which is the list that gets inserted.
      List<ClassVO> regionClassVOList = new ArrayList<ClassVO>();

      regionClassVOList.addAll(classVOlist);

      if (componentVO.getIndustryIncrease()) {
        MDPublishUtil.filterIncDevElement(componentVO, classVOlist, propertyVOlist,
            enumValueVOList, associationVOList);
      }

      // Generates the table, column, OR-map and database-relation VOs from the classes, properties
      // and associations. The getters below read its results, so dogenerate must run first.
      DataAssociationGenerator daGenerator = new DataAssociationGenerator(regionClassVOList,
          propertyVOlist, xmlparser, allToBePublishedClassvos, simpleTypeSet, associationVOList,
          isIndustryIncreaseDev, curIndustry, context);
      daGenerator.dogenerate();

      tableVOList = daGenerator.getTableVOlist();

      // 将表的版本类型设置成实体所在的组件的版本类型
      for (TableVO vo : tableVOList) {
        // Tables with isSource null or true keep their version type. Any other table with version
        // type 0 takes the component's version type; for example, a component version type of 2
        // turns that 0 into 2.
        if (vo.getIsSource() == null || vo.getIsSource().booleanValue()) {
          continue;
        }
        if (vo.getVersionType() != null
            && vo.getVersionType().intValue() == 0) {
          vo.setVersionType(componentVO.getVersionType());
          continue;
        }
      }

      // 设置表的resmodule
      for (TableVO tableVO : tableVOList) {
        // Every generated table, source or not, gets the component's resmodule.
        tableVO.setResmodule(componentVO.getResmodule());
      }

      columnVOList = daGenerator.getColumnVOList();
      orMapVOList = daGenerator.getOrMapVOList();
      dbRelationList = daGenerator.getDBRelationVOList();
      // Tables passed to the cache refresh in the finally block below.
      toUpdateTableList = daGenerator.getUpdateTableModel(componentVO.getId());
    }
    catch (Exception e) {
      Logger.error("error:" + e.getMessage(), e);
      throw new MetaDataException(e.getClass() + ":" + e.getLocalizedMessage());
    }

    try {
      // For industry-increase components, the component's industry is passed to the delete;
      // otherwise an empty string is passed.
      String toDelIndustry =
          (componentVO.getIndustryIncrease().booleanValue()) ? componentVO.getIndustry() : "";
      this.deleteComponentWithoutClearCache(componentVO.getId(), componentVO.getVersionType(),
          toDelIndustry, componentVO.getIndustryIncrease().booleanValue());
      // Both deletes run before the name check and the inserts.
      this.deleteAllDataModelByPK(tableVOList, columnVOList);

      MDPublishUtil.checkDuplicatedComponentName(componentVO, classVOlist);
      String moduleId = componentVO.getOwnModule();
      // A missing owner module is created on the fly, with id, name and display name all set to
      // the module id and with the component's version type.
      if (!checkModuleExists(moduleId)) {
        ModuleVO vo = new ModuleVO(moduleId);
        vo.setName(moduleId);
        vo.setDisplayName(moduleId);
        vo.setVersionType(componentVO.getVersionType());

        getBaseDAO().insertVOWithPK(vo);
      }
      // Inserts follow in this order: component, classes, enum values, properties, then the
      // optional lists. Classes, enum values and properties are inserted without the size checks
      // used for the later lists.
      getBaseDAO().insertVOWithPK(componentVO);

      getBaseDAO().insertVOArrayWithPK(
          classVOlist.toArray(new ClassVO[classVOlist.size()])
          );
      getBaseDAO().insertVOArrayWithPK(
          enumValueVOList.toArray(new EnumValueVO[enumValueVOList.size()])
          );
      getBaseDAO().insertVOArrayWithPK(
          propertyVOlist.toArray(new PropertyVO[propertyVOlist.size()])
          );
      // Accessor parameters and business-interface maps are left out for industry-increase
      // components.
      if (accessorParaVOList.size() > 0 && !isIndustryIncreaseDev) {
        getBaseDAO().insertVOArrayWithPK(
            accessorParaVOList.toArray(new AccessorParameterVO[accessorParaVOList.size()])
            );
      }

      if (!isIndustryIncreaseDev) {
        this.resolveBizItfMapVo(bizItfMapVOlist, bizItfImplMapVoList);
      }

      if (associationVOList.size() > 0) {
        getBaseDAO().insertVOArrayWithPK(
            associationVOList.toArray(new AssociationVO[associationVOList.size()])
            );
      }

      if (tableVOList.size() > 0) {
        getBaseDAO().insertVOArrayWithPK(
            tableVOList.toArray(new TableVO[tableVOList.size()])
            );
      }

      if (columnVOList.size() > 0) {
        getBaseDAO().insertVOArrayWithPK(
            columnVOList.toArray(new ColumnVO[columnVOList.size()])
            );
      }

      if (orMapVOList.size() > 0) {
        getBaseDAO().insertVOArrayWithPK(
            orMapVOList.toArray(new ORMapVO[orMapVOList.size()])
            );
      }
      if (dbRelationList.size() > 0) {
        getBaseDAO().insertVOArrayWithPK(
            dbRelationList.toArray(new DbRelationVO[dbRelationList.size()])
            );
      }
    }
    catch (Exception e) {
      Logger.error("error:" + e.getMessage(), e);
      throw new MetaDataException(e.getClass() + ":" + e.getLocalizedMessage());
    }
    finally {
      // 清理缓存
      if (componentVO != null && needUpdateCacheVersion) {
        MDManagerService.lookupMDManagerService().updateVersionWithClearCache(
            componentVO.getOwnModule(), componentVO.getId(), toUpdateTableList
            );
      }
    }
  }

  private boolean checkModuleExists(String moduleId) throws MetaDataException {
    // True when ModuleDAO finds a module with this id.
    IModule ownModule = new ModuleDAO().queryModuleByID(moduleId);
    return ownModule != null;
  }

  /**
   * For each property whose data type is not in simpleTypeSet and whose id is not the start
   * element of any parsed association, builds a Relation association with the two "1" arguments
   * and appends it. For example, property p of type T, with T not simple and no association
   * starting at p, gains one association. If some association already starts at p, nothing is
   * added.
   */
  private void dealEntityRelation(List<PropertyVO> propertyVOlist,
      List<AssociationVO> associationVOList, Set<String> simpleTypeSet, List<ClassVO> classVOlist) {
    Map<String, AssociationVO> assStartAttrIDAsKeyMap = new HashMap<String, AssociationVO>();
    HashMap<String, ClassVO> classIDMap = new HashMap<String, ClassVO>();

    // The lookup maps are built once before the loop, so associations added inside the loop are
    // not in assStartAttrIDAsKeyMap.
    initMap(assStartAttrIDAsKeyMap, associationVOList, classIDMap, classVOlist);

    for (PropertyVO propertyVO : propertyVOlist) {
      String dataType = propertyVO.getDataType();
      if (!simpleTypeSet.contains(dataType)
          && assStartAttrIDAsKeyMap.get(propertyVO.getId()) == null) {
        // The owning class comes from classIDMap, so for a property whose class id is not among
        // this file's classes, null is passed.
        AssociationVO newAssVO =
            MDPublishUtil.createAssociation(propertyVO,
                classIDMap.get(propertyVO.getClassID()), dataType,
                "1", "1", AssociationKind.Relation.ordinal()
                );
        associationVOList.add(newAssVO);
      }
    }
  }

  /**
   * Fills the two lookup maps. Null associations are skipped, and when two associations share a
   * start element id the later one wins.
   */
  private void initMap(Map<String, AssociationVO> assStartAttrIDAsKeyMap,
      List<AssociationVO> associationVOList, HashMap<String, ClassVO> classIDMap,
      List<ClassVO> classVOlist) {
    if (associationVOList != null) {
      for (AssociationVO curvo : associationVOList) {
        if (null != curvo) {
          assStartAttrIDAsKeyMap.put(curvo.getStartElementID(), curvo);
        }
      }
    }
    Iterator<ClassVO> iterator = classVOlist.iterator();
    while (iterator.hasNext()) {
      ClassVO classVO = iterator.next();
      classIDMap.put(classVO.getId(), classVO);
    }
  }

  /**
   * Publishes an activity model: it parses interfaces, operations, business operations,
   * references, activities, parameters and implementations, and lets BizModelAssociationGenarator
   * work out their relations. It then deletes the component and inserts the lists.
   */
  private void publishActivityModel(ComponentVO componentVO, NCMDPXMLParser xmlparser,
      boolean needUpdateCacheVersion, MDPublishContext context) throws MetaDataException {
    String industry = componentVO.getIndustry();
    // A null industry-increase flag counts as false when the parser filters by industry.
    boolean isIncDev =
        componentVO.getIndustryIncrease() == null ? false : componentVO.getIndustryIncrease()
            .booleanValue();

    List<ParameterVO> parameterVOlist = null;
    List<OpItfImplVO> opItfImplVOlist = null;
    List<OpInterfaceVO> opInterfaceVOlist = null;
    List<OperationVO> operationVOlist = null;
    List<BusiOperationVO> busiOperationVOlist = null;
    List<RefOperationVO> refOperationVOlist = null;

    List<BusiActivityVO> busiActivityVOlist = null;
    List<RefBusiOpVO> refBusiOpVOlist = null;

    List<AssociationVO> busiItfExtendVOList = null;

    try {
      opInterfaceVOlist = xmlparser.getAllOpInterfaceVO(isIncDev, industry);
      operationVOlist = xmlparser.getAllOperationVO();
      busiOperationVOlist = xmlparser.getAllBusiOperationVO(isIncDev, industry);
      refOperationVOlist = xmlparser.getAllRefOperationVO();
      refBusiOpVOlist = xmlparser.getAllRefBusiOperation();
      busiActivityVOlist = xmlparser.getAllBusiActivityVO(isIncDev, industry);
      parameterVOlist = xmlparser.getAllParameter();
      opItfImplVOlist = xmlparser.getAllOpItfImpl();

      busiItfExtendVOList = xmlparser.getAllBusiIifAssociationVO();

      // 处理业务模型的关系
      BizModelAssociationGenarator bizModelProcessor =
          new BizModelAssociationGenarator(opInterfaceVOlist, operationVOlist, busiOperationVOlist,
              refOperationVOlist, refBusiOpVOlist, busiActivityVOlist, busiItfExtendVOList,
              componentVO.getId());
      // Runs before the delete phase, so a failure here aborts before the old component is
      // touched.
      bizModelProcessor.dealBusiModel();

    }
    catch (Exception e) {
      Logger.error("error:" + e.getMessage(), e);
      throw new MetaDataException(e.getClass() + ":" + e.getLocalizedMessage());
    }

    try {
      this.deleteComponentWithoutClearCache(componentVO.getId(), componentVO.getVersionType(),
          componentVO.getIndustry(), componentVO.getIndustryIncrease().booleanValue());
      MDPublishUtil.checkBusiDuplicatedComponentName(componentVO, null, opInterfaceVOlist,
          busiOperationVOlist, busiActivityVOlist);

      // The industry filter runs after the duplicate-name check, so the check sees the unfiltered
      // lists.
      if (componentVO.getIndustryIncrease() != null && componentVO.getIndustryIncrease()) {
        MDPublishUtil.dealIndustryFilter(componentVO, opInterfaceVOlist, operationVOlist,
            parameterVOlist, opItfImplVOlist, busiOperationVOlist, refOperationVOlist,
            busiActivityVOlist, refBusiOpVOlist);
      }
      getBaseDAO().insertVOWithPK(componentVO);

      if (opInterfaceVOlist.size() > 0) {
        getBaseDAO().insertVOArrayWithPK(
            opInterfaceVOlist.toArray(new OpInterfaceVO[opInterfaceVOlist.size()])
            );
      }
      if (operationVOlist.size() > 0) {
        getBaseDAO().insertVOArrayWithPK(
            operationVOlist.toArray(new OperationVO[operationVOlist.size()])
            );
      }
      if (busiOperationVOlist.size() > 0) {
        getBaseDAO().insertVOArrayWithPK(busiOperationVOlist.toArray(new BusiOperationVO[0]));
      }
      if (refOperationVOlist.size() > 0) {
        // Reference rows are inserted with insertVOArray rather than insertVOArrayWithPK, unlike
        // the other lists here.
        getBaseDAO().insertVOArray(refOperationVOlist.toArray(new RefOperationVO[0]));
      }
      if (refBusiOpVOlist.size() > 0) {
        getBaseDAO().insertVOArray(refBusiOpVOlist.toArray(new RefBusiOpVO[0]));
      }

      if (busiActivityVOlist.size() > 0) {
        getBaseDAO().insertVOArrayWithPK(busiActivityVOlist.toArray(new BusiActivityVO[0]));
      }

      if (parameterVOlist.size() > 0) {
        getBaseDAO().insertVOArrayWithPK(
            parameterVOlist.toArray(new ParameterVO[parameterVOlist.size()])
            );
      }

      if (opItfImplVOlist.size() > 0) {
        getBaseDAO().insertVOArrayWithPK(
            opItfImplVOlist.toArray(new OpItfImplVO[opItfImplVOlist.size()])
            );
      }
    }
    catch (Exception e) {
      Logger.error("error:" + e.getMessage(), e);
      throw new MetaDataException(e.getClass() + ":" + e.getLocalizedMessage());
    }
  }

  /**
   * For each Realized association, sets the start class's parent class id to the end element id;
   * for example, a Realized link from class A to B sets A's parent to B. A start id not among this
   * file's classes throws. Other association kinds are ignored, and an empty or null list returns
   * at once.
   */
  private void dealExtendRelationForClass(List<ClassVO> classVOlist,
      List<AssociationVO> associationVOList) throws Exception {
    if (associationVOList == null || associationVOList.size() <= 0) {
      return;
    }

    Map<String, ClassVO> classMap = new HashMap<String, ClassVO>();
    for (ClassVO classVO : classVOlist) {
      classMap.put(classVO.getId(), classVO);
    }

    for (AssociationVO assVO : associationVOList) {
      if (assVO.getType().intValue() == AssociationKind.Realized.ordinal()) {
        // StartElementID作为实体，EndElementID为超类
        if (classMap.get(assVO.getStartElementID()) != null) {
          classMap.get(assVO.getStartElementID()).setParentClassID(assVO.getEndElementID());
        }
        else {
          throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
              "publishService-0029")
              + assVO.getStartElementID());
        }
      }
    }
  }

  /**
   * Pairs each interface map with the implementation entries that have the same interface id and
   * class id. It copies the implementation class name onto the map and marks the implementation
   * with intAttrID "OK". All maps are then inserted as one array. Implementations whose intAttrID
   * is still null found no match; each gets intAttrID set to its interface id and is inserted on
   * its own.
   */
  private void resolveBizItfMapVo(List<BizItfMapVO> bizItfMapVOlist,
      List<BizItfMapVO> bizItfImplMapVoList) throws DAOException {
    if (bizItfMapVOlist != null && bizItfMapVOlist.size() >= 0) {
      for (int i = 0; i < bizItfMapVOlist.size(); i++) {
        BizItfMapVO bizitfMap = bizItfMapVOlist.get(i);
        for (int j = 0; j < bizItfImplMapVoList.size(); j++) {
          BizItfMapVO bizimpl = bizItfImplMapVoList.get(j);
          if (bizitfMap.getBizInterfaceID().equals(bizimpl.getBizInterfaceID())
              && bizitfMap.getClassID().equals(bizimpl.getClassID())) {
            bizitfMap.setBizItfImpClassName(bizimpl.getBizItfImpClassName());
            // This marker is how the second loop tells matched implementations from unmatched
            // ones.
            bizimpl.setIntAttrID("OK");
          }
        }
      }

      getBaseDAO().insertVOArrayWithPK(
          bizItfMapVOlist.toArray(new BizItfMapVO[bizItfMapVOlist.size()])
          );
    }

    // 未匹配到接口映射的实现单独插入
    for (int i = 0; i < bizItfImplMapVoList.size(); i++) {
      BizItfMapVO bizimpl = bizItfImplMapVoList.get(i);
      if (bizimpl.getIntAttrID() == null) {
        bizimpl.setIntAttrID(bizimpl.getBizInterfaceID());
        getBaseDAO().insertVOWithPK(bizimpl);
      }
    }

  }

  /**
   * Returns true when no row is stored for the same id, industry and version type, or when the
   * stored version is lower than the incoming one; with stored 3 and incoming 5 the result is
   * true. With stored 5 and incoming 5 or 4, the result is allowLowVersionPublish. Both versions
   * go through Integer.valueOf, so non-numeric text throws NumberFormatException.
   */
  private boolean checkVersion(ComponentVO componentVO, boolean allowLowVersionPublish)
      throws MetaDataException {
    String componentID = componentVO.getId();
    Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0030")
        + componentVO.getVersion());
    String sql =
        "select version from md_component where id = ? and industry = ? and versiontype = ?";
    SQLParameter param = new SQLParameter();
    param.addParam(componentID);
    // Industry and version type are bound as strings produced by String.valueOf.
    param.addParam(String.valueOf(componentVO.getIndustry()));
    param.addParam(String.valueOf(componentVO.getVersionType()));
    Object[] result = null;
    try {
      result = (Object[]) new BaseDAO().executeQuery(sql, param, new ArrayProcessor());
    }
    catch (DAOException e) {
      Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0031"), e);
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0031"), e);
    }
    if (result == null || result.length == 0) {
      // 之前还没发布过
      Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0032"));
      return true;
    }
    else {
      if (Integer.valueOf(result[0].toString()) >= Integer.valueOf(componentVO.getVersion())) {
        Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0033")
            + result[0].toString());
        if (allowLowVersionPublish) {
          Logger.info(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0034"));
          return true;
        }
        else {
          Logger.info(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0035"));
          return false;
        }

      }
      return true;
    }

  }

  /**
   * Builds one script per distinct table of the given entities, each followed by CRLF. sqltype 1
   * calls getCreateTableScript with false, 17 calls it with true, and 2 calls getForeignKeyScript.
   * midTableRecordMap is shared by all calls in this loop. A null array yields an empty string.
   */
  @Override
  public String generateSQLByEntityID(String[] entityIDArray, int sqltype)
      throws MetaDataException {
    int iLen = entityIDArray == null ? 0 : entityIDArray.length;
    StringBuffer result = new StringBuffer();
    IBean bean = null;
    Set<String> midTableRecordMap = new HashSet<String>();
    String tableName = null;
    HashSet<String> tableNameSet = new HashSet<String>();
    for (int i = 0; i < iLen; i++) {
      bean = new MdBeanDAO().queryBeanByID(entityIDArray[i]);
      // 跳过已经生成的table
      tableName = bean.getTable().getID();
      if (tableNameSet.contains(tableName)) {
        continue;
      }
      tableNameSet.add(tableName);
      // 跳过不需要生成的
      if (!((IBusinessEntity) bean).isCreateSQL()) {
        continue;
      }
      String script = null;
      if (sqltype == 1) {
        script = SQLGenerator.getCreateTableScript(bean, midTableRecordMap, false);
      }
      if (sqltype == 17) {
        script = SQLGenerator.getCreateTableScript(bean, midTableRecordMap, true);
      }
      else if (sqltype == 2) {
        script = SQLGenerator.getForeignKeyScript(bean);
      }

      result.append(script).append("\r\n");
    }
    return result.toString();
  }

  /**
   * Can read a PDM file and group its indexes by table name, then emits one script per table,
   * joined by newlines. sqltype 4 and 3 give foreign keys with true and false, 1 gives the
   * create-table script with the loop index, and 2 gives the column script with the index map. A
   * blank or missing file path leaves the index map empty.
   */
  private String generatePDMByTableId(List<ITable> tableList, int sqltype, String filePath)
      throws MetaDataException {
    Map<String, List<IIndex>> indexMap = new HashMap<String, List<IIndex>>();
    if (!StringUtil.isEmptyWithTrim(filePath)) {
      File pdmFile = new File(filePath);
      if (pdmFile.exists()) {
        // The file is validated before it is parsed.
        PDMParser.validatePdm(pdmFile);
        PDMModel pdm = PDMParser.parsePdm(pdmFile, false);
        List<IIndex> indexList = pdm.getIndexs();
        if (indexList.size() > 0) {
          for (IIndex index : indexList) {
            String tableName = index.getTable().getName();
            // Groups indexes under their table's name; for example, two indexes on table T give T
            // -> [i1, i2].
            if (!indexMap.containsKey(tableName)) {
              List<IIndex> tempList = new ArrayList<IIndex>();
              indexMap.put(tableName, tempList);
            }
            indexMap.get(tableName).add(index);
          }
        }
      }
    }

    int iLen = tableList == null ? 0 : tableList.size();
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < iLen; i++) {
      ITable table = tableList.get(i);
      String script = null;
      if (sqltype == 4) {
        script = PDMGenerator.getForeignKeyScript(table, true);
      }
      else if (sqltype == 1) {
        script = PDMGenerator.getCreateTableScript(table, i);
      }
      else if (sqltype == 2) {
        script = PDMGenerator.getCreateTableColumnScript(table, indexMap);
      }
      else if (sqltype == 3) {
        script = PDMGenerator.getForeignKeyScript(table, false);
      }

      result.append(script).append("\n");
    }
    return result.toString();
  }

  @Override
  public String generateSQLByComponentID(String compID, String version, int sqltype)
      throws MetaDataException {
    // The version check runs outside the try, so its MetaDataException reaches the caller
    // unchanged, while errors below are rewrapped with only their localized message. A component
    // with no entities returns null.
    IComponent comp = this.checkPublishedOrNotByComp(compID, version);

    String result = null;

    try {
      List<IBusinessEntity> list = comp.getBusinessEntities();
      if (list == null || list.isEmpty()) {
        return result;
      }

      List<String> idList = new ArrayList<String>();
      Iterator<IBusinessEntity> iterator = list.iterator();
      while (iterator.hasNext()) {
        IBusinessEntity entity = iterator.next();
        idList.add(entity.getID());
      }

      result = generateSQLByEntityID(idList.toArray(new String[idList.size()]), sqltype);
    }
    catch (Exception e) {
      Logger.debug(e);
      throw new MetaDataException(e.getLocalizedMessage());
    }

    return result;
  }

  @Override
  public String generatePDMByComponentIDAndFile(String[] compIDs, String[] versions, int sqltype,
      String filePath) throws MetaDataException {
    String result = null;
    List<IBusinessEntity> entityList = new ArrayList<IBusinessEntity>();
    // Reads the arrays pairwise by index, compIDs[i] with versions[i], for every index of
    // versions. Each component must pass the version check, and the entities of all components are
    // pooled before tables are collected.
    for (int i = 0; i < versions.length; i++) {
      String compID = compIDs[i];
      String version = versions[i];
      IComponent comp = this.checkPublishedOrNotByComp(compID, version);
      entityList.addAll(comp.getBusinessEntities());
    }
    List<ITable> tableList = new ArrayList<ITable>();
    if (entityList != null) {
      // Collects each entity's main table and then its extension tables, in first-seen order,
      // skipping any table id already collected. A table shared by two entities or two components
      // is therefore emitted once.
      HashSet<String> tableIdSet = new HashSet<String>();
      Iterator<IBusinessEntity> iterator = entityList.iterator();
      while (iterator.hasNext()) {
        IBusinessEntity entity = iterator.next();
        // 主表处理
        if (!tableIdSet.contains(entity.getTable().getID())) {
          tableIdSet.add(entity.getTable().getID());
          tableList.add(entity.getTable());
        }
        List<ITable> tableExtendList = entity.getExtendTableList();
        // 扩展表处理
        if (tableExtendList != null && tableExtendList.size() > 0) {
          for (ITable extendTable : tableExtendList) {
            if (!tableIdSet.contains(extendTable.getID())) {
              tableIdSet.add(extendTable.getID());
              tableList.add(extendTable);
            }
          }
        }
      }

      result = generatePDMByTableId(tableList, sqltype, filePath);

      // 将内容为DELETE的元素改为空元素
      result = result.replaceAll(">DELETE</o:Column", "/");
      result = result.replaceAll(">DELETE</o:TableSymbol", "/");
      result = result.replaceAll(">DELETE</o:Table1", "/");
      result = result.replaceAll(">DELETE</o:Table2", "/");
      result = result.replaceAll(">DELETE</o:Key", "/");
      result = result.replaceAll(">DELETE</o:Table", "/");
      result = result.replaceAll(">DELETE</o:Reference", "/");
    }
    return result;
  }

  @Override
  public String generatePDMByComponentIDAndFile(String compID, String version, int sqltype,
      String filePath) throws MetaDataException {
    // Same table collection and DELETE rewriting as the array overload, for one component. Errors
    // after the version check are rewrapped with their localized message.
    IComponent comp = this.checkPublishedOrNotByComp(compID, version);
    String result = null;

    try {
      List<IBusinessEntity> entityList = comp.getBusinessEntities();

      List<ITable> tableList = new ArrayList<ITable>();
      if (entityList != null) {
        HashSet<String> tableIdSet = new HashSet<String>();
        Iterator<IBusinessEntity> iterator = entityList.iterator();
        while (iterator.hasNext()) {
          IBusinessEntity entity = iterator.next();
          // 主表处理
          if (!tableIdSet.contains(entity.getTable().getID())) {
            tableIdSet.add(entity.getTable().getID());
            tableList.add(entity.getTable());
          }
          List<ITable> tableExtendList = entity.getExtendTableList();
          // 扩展表处理
          if (tableExtendList != null && tableExtendList.size() > 0) {
            for (ITable extendTable : tableExtendList) {
              if (!tableIdSet.contains(extendTable.getID())) {
                tableIdSet.add(extendTable.getID());
                tableList.add(extendTable);
              }
            }
          }
        }

        result = generatePDMByTableId(tableList, sqltype, filePath);

        // 将内容为DELETE的元素改为空元素
        result = result.replaceAll(">DELETE</o:Column", "/");
        result = result.replaceAll(">DELETE</o:TableSymbol", "/");
        result = result.replaceAll(">DELETE</o:Table1", "/");
        result = result.replaceAll(">DELETE</o:Table2", "/");
        result = result.replaceAll(">DELETE</o:Key", "/");
        result = result.replaceAll(">DELETE</o:Table", "/");
        result = result.replaceAll(">DELETE</o:Reference", "/");
      }
    }
    catch (Exception e) {
      Logger.debug(e);
      throw new MetaDataException(e.getLocalizedMessage());
    }
    return result;
  }

  @Override
  public String generateSQLByComponentID(String compID, int sqltype) throws MetaDataException {
    String result = null;
    try {
      // No version check here. A missing component throws inside the try and is rewrapped. A null
      // entity list returns null, while an empty one gives the empty string from
      // generateSQLByEntityID.
      IComponent comp = (new ComponentDAO()).queryComponentByID(compID);
      if (comp == null) {
        throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
            "publishService-0036"));
      }

      List<IBusinessEntity> list = comp.getBusinessEntities();
      if (list == null) {
        return result;
      }

      List<String> idList = new ArrayList<String>();
      Iterator<IBusinessEntity> iterator = list.iterator();
      while (iterator.hasNext()) {
        IBusinessEntity entity = iterator.next();
        idList.add(entity.getID());
      }

      result = generateSQLByEntityID(idList.toArray(new String[idList.size()]), sqltype);
    }
    catch (Exception e) {
      Logger.debug(e);
      throw new MetaDataException(e.getLocalizedMessage());
    }

    return result;
  }

  @Override
  public void doCreateDB(String moduleCode, String scriptPath, String dsName)
      throws BusinessException {
  }

  @Override
  public void doCreateDBByScript(String moduleCode, List<String> sqlList, String dsName)
      throws BusinessException {
    // Runs each statement in list order through DDLExecutorUtil on the connection of one JDBC
    // session. An empty list does nothing, and the session is released in finally.
    if (sqlList.size() > 0) {
      PersistenceManager persist = null;
      try {
        persist = PersistenceManager.getInstance();
        Connection conn = persist.getJdbcSession().getConnection();
        for (String sql : sqlList) {
          DDLExecutorUtil.ddlExecute(conn, sql);
        }
      }
      catch (DbException e) {
        Logger.error(e);
        throw new MetaDataException(e.getLocalizedMessage(), e);

      }
      finally {
        if (persist != null) {
          persist.release();
        }
      }
    }

  }

  @Override
  public void doCreateDBByScript(String moduleCode, String[] sqlList, String dsName)
      throws BusinessException {
    // Array form, with the same steps as the list overload.
    if (sqlList.length > 0) {
      PersistenceManager persist = null;
      try {
        persist = PersistenceManager.getInstance();
        Connection conn = persist.getJdbcSession().getConnection();
        for (String sql : sqlList) {
          DDLExecutorUtil.ddlExecute(conn, sql);
        }
      }
      catch (DbException e) {
        Logger.error(e);
        throw new MetaDataException(e.getLocalizedMessage(), e);

      }
      finally {
        if (persist != null) {
          persist.release();
        }
      }
    }

  }

  // 以下是代码生成的方法
  @Override
  public void generateCodeByBeanID(String beanID, String version, String destFolder)
      throws MetaDataException {

    // 生成代码时,直接使用代码生成器指定的内部传递,暂时不使用缓存
    MDQueryContext.getCurrentContext().setNeedCache(false);
    // The check throws when the stored component version is lower than the requested one. After
    // the entity code, code for every business interface of the owning component is generated too.
    IType type = this.checkPublishedOrNot(beanID, version);
    try {
      ICodeGenerator generator =
          CodeGeneratorFactory.getInstance().getCodeGenerator(type, destFolder);
      generator.generateCode();
      // 生成bizItfCode
      this.generateBizItfCode(type.getOwnerComponent().getID(), destFolder);
    }
    catch (CodeGenException cge) {
      Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0037"),
          cge);
      throw new MetaDataException(cge.getMessage());
    }
  }

  @Override
  public void generateOpItfCodeByItfID(String opIntfID, String version, String destFolder)
      throws MetaDataException {

    // 生成代码时,直接使用代码生成器指定的内部传递,暂时不使用缓存
    MDQueryContext.getCurrentContext().setNeedCache(false);
    IOpInterface opItf = this.checkOpInterfaceOrNot(opIntfID, version);
    try {
      ICodeGenerator generator =
          CodeGeneratorFactory.getInstance().getOpItfCodeGenerator(opItf, destFolder);
      generator.generateCode();
    }
    catch (CodeGenException cge) {
      Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0037"),
          cge);
      throw new MetaDataException(cge.getMessage());
    }
  }

  /**
   * version和实际数据库中的version比较
   * 
   * @param compID
   * @param version
   * @return
   * @throws MetaDataException
   */
  private IComponent checkPublishedOrNotByComp(String compID, String version)
      throws MetaDataException {
    // Loads the component directly through ComponentDAO, then compares versions: stored 3 with
    // requested 5 throws, stored 5 with requested 3 passes. Both versions go through
    // Integer.valueOf.
    IComponent comp = (new ComponentDAO()).queryComponentByID(compID);
    if (comp == null) {
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0039")
          + compID);
    }

    if (Integer.valueOf(comp.getVersion()) < Integer.valueOf(version)) {
      Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0033")
          + comp.getVersion());
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0040")
          + comp.getDisplayName());
    }

    return comp;

  }

  /**
   * version和实际数据库中的version比较
   * 
   * @param beanID
   * @param version
   * @return
   * @throws MetaDataException
   */
  private IType checkPublishedOrNot(String beanID, String version) throws MetaDataException {
    // Turns off the query cache, then loads the type by id. Its owning component's version is
    // compared the same way as in checkPublishedOrNotByComp.
    MDQueryContext.getCurrentContext().setNeedCache(false);
    IType type = MDQueryService.lookupManagerQueryService().getBusinessEntitiesByID(beanID);
    if (type == null) {
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0041"));
    }

    IComponent comp = type.getOwnerComponent();

    if (Integer.valueOf(comp.getVersion()) < Integer.valueOf(version)) {
      Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0033")
          + comp.getVersion());
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0042"));
    }

    return type;
  }

  /**
   * version和实际数据库中的version比较
   * 
   * @param opItfID
   * @param version
   * @return
   * @throws MetaDataException
   */
  private IOpInterface checkOpInterfaceOrNot(String opItfID, String version)
      throws MetaDataException {
    // Same check for an operation interface, loaded through the inner query service with the cache
    // turned off.
    MDQueryContext.getCurrentContext().setNeedCache(false);
    IOpInterface opItf = MDQueryService.lookupMDInnerQueryService().getOpInterfaceByID(opItfID);
    if (opItf == null) {
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0041"));
    }

    IComponent comp = opItf.getOwnerComponent();

    if (Integer.valueOf(comp.getVersion()) < Integer.valueOf(version)) {
      Logger.debug(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0033")
          + comp.getVersion());
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0042"));
    }

    return opItf;
  }

  /**
   * The version check goes through checkPublishedOrNot, which loads the id with
   * getBusinessEntitiesByID. The overload below then loads it again with getBizItfByID for
   * generation.
   */
  @Override
  public void generateCodeByBizItfID(String itfID, String version, String destFolder)
      throws MetaDataException {
    // 比较版本
    this.checkPublishedOrNot(itfID, version);
    // 生成代码
    this.generateCodeByBizItfID(itfID, destFolder);
  }

  @Override
  public void generateCodeByBizItfID(String itfID, String destFolder) throws MetaDataException {
    try {
      IBean bean = MDQueryService.lookupMDInnerQueryService().getBizItfByID(itfID);
      // A missing interface is raised as CodeGenException so it goes through the same catch, which
      // logs it and rethrows it as MetaDataException.
      if (bean == null) {
        throw new CodeGenException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
            "publishService-0043"));
      }
      ICodeGenerator generator =
          CodeGeneratorFactory.getInstance().getCodeGenerator(bean, destFolder);
      generator.generateCode();
    }
    catch (CodeGenException cge) {
      Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0037"),
          cge);
      throw new MetaDataException(cge.getMessage());
    }
  }

  @Override
  public void generateCodeByCompID(String compID, String destFolder) throws MetaDataException {
    try {
      // 得到组件 根据compID
      IComponent comp = MDQueryService.lookupMDInnerQueryService().getComponentByID(compID);
      if (comp == null) {
        throw new CodeGenException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
            "publishService-0043"));
      }
      IBusinessEntity entity = comp.getPrimaryBusinessEntity();
      ICodeGenerator generator =
          CodeGeneratorFactory.getInstance().getCodeGenerator(entity, destFolder);
      generator.generateCode();
      // 生成bizItfCode
      this.generateBizItfCode(compID, destFolder);
    }
    catch (CodeGenException cge) {
      Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0037"),
          cge);
      throw new MetaDataException(cge.getMessage());
    }
  }

  @Override
  public void generateCodeStdByBeanID(String beanID, String version, String destFolder)
      throws MetaDataException {
    // Same flow as generateCodeByBeanID but with the Std generator. The query cache is turned off
    // only inside checkPublishedOrNot.
    try {
      // 比较版本
      IType type = this.checkPublishedOrNot(beanID, version);
      ICodeGenerator generator =
          CodeGeneratorFactory.getInstance().getCodeGeneratorStd(type, destFolder);
      generator.generateCode();
      // 生成bizItfCode
      this.generateBizItfCode(type.getOwnerComponent().getID(), destFolder);
    }
    catch (CodeGenException cge) {
      Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0037"),
          cge);
      throw new MetaDataException(cge.getMessage());
    }
  }

  @Override
  public void generateCodeStdByCompID(String compID, String version, String destFolder)
      throws MetaDataException {
    try {
      // 比较版本
      IComponent comp = this.checkPublishedOrNotByComp(compID, version);
      IBusinessEntity entity = comp.getPrimaryBusinessEntity();
      ICodeGenerator generator =
          CodeGeneratorFactory.getInstance().getCodeGeneratorStd(entity, destFolder);
      generator.generateCode();
      // 生成bizItfCode
      this.generateBizItfCode(compID, destFolder);
    }
    catch (CodeGenException cge) {
      Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0037"),
          cge);
      throw new MetaDataException(cge.getMessage());
    }
  }

  @Override
  public void generateXSDByBeanID(String beanID, String version, String destFolder)
      throws MetaDataException {
    // 比较版本
    this.checkPublishedOrNot(beanID, version);
    // After the version check, the overload without a version does the work.
    this.generateXSDByBeanID(beanID, destFolder);
  }

  @Override
  public void generateXSDByBeanID(String beanID, String destFolder) throws MetaDataException {
    try {
      // Loads the bean through the inner query service and runs the XSD generator. A missing bean
      // is raised as CodeGenException and rethrown as MetaDataException.
      IBean bean = MDQueryService.lookupMDInnerQueryService().getBeanByID(beanID);
      if (bean == null) {
        throw new CodeGenException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
            "publishService-0044"));
      }
      ICodeGenerator generator =
          CodeGeneratorFactory.getInstance().getXSDCodeGenerator(bean, destFolder);
      generator.generateCode();
    }
    catch (CodeGenException cge) {
      Logger.error(NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0037"),
          cge);
      throw new MetaDataException(cge.getMessage());
    }

  }

  /**
   * 生成组件内所以bizItf
   * 
   * @param compID
   * @param destFolder
   * @throws MetaDataException
   */
  private void generateBizItfCode(String compID, String destFolder) throws MetaDataException {
    // Each interface goes through generateCodeByBizItfID, so a failure on one stops the rest. A
    // null interface list generates nothing, and a missing component throws.
    IComponent comp = MDQueryService.lookupMDInnerQueryService().getComponentByID(compID);
    if (comp == null) {
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0045"));
    }
    List<IBizInterface> bizItfs = comp.getBizInterfaces();
    if (bizItfs != null) {
      for (IBizInterface bizItf : bizItfs) {
        this.generateCodeByBizItfID(bizItf.getID(), destFolder);
      }
    }
  }

  @Override
  public void publishMetaDataForCustEntity(String entityName, String displayName, String classID)
      throws MetaDataException {
    // classID also serves as the component id. Old rows are removed first. Properties are inserted
    // next because their generated keys are needed for the OR maps and for the class's key
    // attribute, which is the first returned key. The cache version update runs only after every
    // insert succeeded.
    this.deleteCustomEntity(classID);
    String[] attrID = this.publishCustEntityProperty(classID);
    // An insert that returns no keys is treated as an error before the OR maps, component or class
    // are written.
    if (attrID == null || attrID.length == 0) {
      throw new MetaDataException(NCLangResOnserver.getInstance().getStrByID("mdbusi",
          "publishService-0046"));
    }
    publishCustEntityORMap(classID, attrID);
    publishCustEntityComp(entityName, displayName, classID);
    publishCustEntityClass(entityName, displayName, classID, classID, attrID[0]);
    MDManagerService.lookupMDManagerService().updateVersion("uap", classID);

  }

  private void publishCustEntityComp(String entityName, String displayName, String compID)
      throws MetaDataException {
    // The component row takes the class id as its id and version type 4. Owner module, namespace
    // and resmodule are all set to the same fixed module name.
    ComponentVO compVO = new ComponentVO();
    compVO.setDisplayName(displayName);
    compVO.setName(entityName);
    compVO.setVersionType(4);
    compVO.setOwnModule("uap");
    compVO.setNamespace("uap");
    compVO.setResmodule("uap");
    compVO.setId(compID);
    try {
      getBaseDAO().insertVOWithPK(compVO);
    }
    catch (DAOException e) {
      Logger.error(e.getMessage(), e);
      throw new MetaDataException(e.getMessage());
    }
  }

  private void publishCustEntityORMap(String classID, String[] attrID) throws MetaDataException {
    // Creates one OR map per column of the custom entity table, pairing column i with attribute
    // key i, so attrID must have at least as many entries as there are columns. Every row points
    // to the same table id and the same column id literal.
    List<IColumn> columns = CustomEntity.TABLE_CUSTOMENTITY.getColumns();
    ArrayList<ORMapVO> orMapVOlist = new ArrayList<ORMapVO>();
    for (int i = 0; i < columns.size(); i++) {
      ORMapVO orMapVO = new ORMapVO();
      orMapVO.setClassID(classID);
      orMapVO.setAttributeID(attrID[i]);
      orMapVO.setTableID("bd_defdoc");
      orMapVO.setColumnID("CustomEntity_Column_ID");
      orMapVOlist.add(orMapVO);
    }
    try {
      getBaseDAO().insertVOArrayWithPK(orMapVOlist.toArray(new ORMapVO[orMapVOlist.size()]));
    }
    catch (DAOException e) {
      Logger.error(e.getMessage(), e);
      throw new MetaDataException(e.getMessage());
    }
  }

  private String[] publishCustEntityProperty(String classID) throws MetaDataException {
    // Seven parallel arrays describe seven properties by index: name, display text, fixed-length
    // flag, length and data type. For example, index 1 is pk_defdoc1 with fixed length, length 20
    // and the UFID type. Data type ids are found by name in the base component. The method returns
    // the keys generated by the insert.
    String[] name = new String[] {"pk_defdoc", "pk_defdoc1", "doccode", "docname", "docsystype",
        "pk_defdoclist", "sealflag"};
    String[] dispName = new String[] {
        NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0047"),
        NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0048"),
        NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0049"),
        NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0050"),
        NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0051"),
        NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0052"),
        NCLangResOnserver.getInstance().getStrByID("mdbusi", "publishService-0053")};
    UFBoolean[] fixedLen = new UFBoolean[] {UFBoolean.TRUE, UFBoolean.TRUE, UFBoolean.FALSE,
        UFBoolean.FALSE, UFBoolean.FALSE, UFBoolean.FALSE, UFBoolean.FALSE};
    Integer length[] = new Integer[] {20, 20, 50, 200, 0, 20, 1};

    IComponent baseComp =
        MDBaseQueryFacade.getInstance().getComponentByID("UAP-BASE-COMPONENT-ID");
    String strType = baseComp.getTypeByName("String").getID();
    String intType = baseComp.getTypeByName("Integer").getID();
    String ufidType = baseComp.getTypeByName("UFID").getID();
    String boolType = baseComp.getTypeByName("UFBoolean").getID();
    String[] dataType = new String[] {ufidType, ufidType, strType, strType, intType, ufidType,
        boolType};
    ArrayList<PropertyVO> propertyVOlist = new ArrayList<PropertyVO>();
    for (int i = 0; i < name.length; i++) {
      PropertyVO propVO =
          createPropertyVO(name[i], dispName[i], fixedLen[i], length[i], dataType[i]);
      propVO.setClassID(classID);
      // versionType创建在组件的版本类型处
      propVO.setVersionType(4);
      propVO.setDataTypeStyle(300);
      // attrsequence follows array order, 0 to 6.
      propVO.setAttrsequence(i);
      propVO.setHided(UFBoolean.FALSE);
      propVO.setIsActive(UFBoolean.TRUE);
      propVO.setCustomattr(UFBoolean.FALSE);
      propertyVOlist.add(propVO);
    }
    String[] attrID = null;
    try {
      attrID = getBaseDAO().insertVOArrayWithPK(
          propertyVOlist.toArray(new PropertyVO[propertyVOlist.size()])
          );
    }
    catch (DAOException e) {
      Logger.error(e.getMessage(), e);
      throw new MetaDataException(e.getMessage());
    }
    return attrID;
  }

  private void publishCustEntityClass(String entityName, String displayName, String classID,
      String compID, String keyAttribute) throws MetaDataException {
    // The class row uses classID as its class id, with the given compID as component id (the same
    // value when called from publishMetaDataForCustEntity). It marks the class primary and sets
    // the given key attribute.
    ClassVO cusEntityClass = new ClassVO();
    cusEntityClass.setId(classID);
    cusEntityClass.setName(entityName);
    cusEntityClass.setDisplayName(displayName);
    cusEntityClass.setComponentID(compID);
    cusEntityClass.setFullClassName("nc.vo.uap.basedata.defdoc");
    cusEntityClass.setVersionType(4);
    cusEntityClass.setClassType(207);
    cusEntityClass.setIsPrimary(UFBoolean.TRUE);
    cusEntityClass.setKeyAttribute(keyAttribute);

    try {
      getBaseDAO().insertVOWithPK(cusEntityClass);
    }
    catch (DAOException e) {
      Logger.error(e.getMessage(), e);
      throw new MetaDataException(e.getMessage());
    }
  }

  private PropertyVO createPropertyVO(String name, String dispName, UFBoolean fixedLen,
      Integer length, String dataType) {
    PropertyVO propVO = new PropertyVO();
    propVO.setName(name);
    propVO.setDisplayName(dispName);
    propVO.setFixedLength(fixedLen);
    propVO.setAttrLength(length);
    propVO.setDataType(dataType);
    return propVO;
  }

  @Override
  public void deleteCustomEntity(String classID) throws MetaDataException {
    // Removes a custom entity published by publishMetaDataForCustEntity, whose class id is also
    // its component id. When no such component is found, nothing is deleted and no cache update
    // happens.
    String componentID = classID;
    IComponent comp = MDQueryService.lookupMDInnerQueryService().getComponentByID(componentID);
    if (comp == null) {
      return;
    }
    Integer versionType = 4;
    String deleteProperty =
        "delete from md_property where classID = ? and versionType = "
            + versionType;
    String deleteORMap = "delete from md_ORMap where classID = ?";
    String deleteClass =
        "delete from md_class where id = ? and versionType = " + versionType;
    String deleteComponent =
        "delete from md_component where id = ? and versionType ="
            + versionType;
    // Statements and ids are parallel arrays, and each delete binds exactly one id. Properties, OR
    // maps, the class and then the component are removed in one batch.
    String[] batchSQL = new String[] {deleteProperty, deleteORMap, deleteClass, deleteComponent};
    String[] batchIDs = new String[] {classID, classID, classID, componentID};
    PersistenceManager persist = null;
    try {
      persist = PersistenceManager.getInstance();
      JdbcSession session = persist.getJdbcSession();
      for (int i = 0; i < batchSQL.length; i++) {
        Logger.debug(batchSQL[i]);
        SQLParameter param = new SQLParameter();
        param.addParam(batchIDs[i]);
        session.addBatch(batchSQL[i], param);
      }
      session.executeBatch();
    }
    catch (DbException e) {
      Logger.debug(e);
      throw new MetaDataException(e.getLocalizedMessage());
    }
    finally {
      if (persist != null) {
        persist.release();
      }
      // The cache version is updated in finally, so the update runs even if the batch fails.
      MdCachePoolProxy.getInstance().updateVersion("uap", componentID);
    }
  }
}
