/* Stand-in for the NC platform's IPublishService: publishes metadata files; makes SQL, PDM and code from them. */
package nc.md.persist.designer.service;

import java.util.List;
import java.util.Map;

import nc.md.model.MetaDataException;
import nc.vo.pub.BusinessException;

public interface IPublishService {

	void publishMetaDataForDesigner(List<String> toPublishedFileURLs, boolean allowLowVersionPublish,
			boolean isUpdateCache) throws MetaDataException;

	void publishMetaDataForBMF(String filePath) throws MetaDataException;

	void publishMetaDataForBPF(String filePath) throws MetaDataException;

	void publishMetaDataByModule(String[] modules) throws MetaDataException;

	void publishMetaDataForInstall(String module) throws MetaDataException;

	void publishMetaDataForUpgrade(String module, byte[] fileBytes) throws MetaDataException;

	void deleteAllComponentByModule(String module) throws MetaDataException;

	void deleteAllComponentChild(String componentID, Integer versionType) throws MetaDataException;

	void deleteAllComponentTable(String componentID, int versionType) throws MetaDataException;

	void clearInvalidMetaDataFromDB(Integer versionType) throws MetaDataException;

	void deleteComponent(String compID, Integer versionType, String industry, boolean isIncDev)
			throws MetaDataException;

	String generateSQLByEntityID(String[] entityIDArray, int sqltype) throws MetaDataException;

	String generateSQLByComponentID(String compID, String version, int sqltype) throws MetaDataException;

	String generateSQLByComponentID(String compID, int sqltype) throws MetaDataException;

	String generatePDMByComponentIDAndFile(String[] compIDs, String[] versions, int sqltype, String filePath)
			throws MetaDataException;

	String generatePDMByComponentIDAndFile(String compID, String version, int sqltype, String filePath)
			throws MetaDataException;

	void doCreateDB(String moduleCode, String scriptPath, String dsName) throws BusinessException;

	void doCreateDBByScript(String moduleCode, List<String> sqlList, String dsName) throws BusinessException;

	void doCreateDBByScript(String moduleCode, String[] sqlList, String dsName) throws BusinessException;

	void generateCodeByBeanID(String beanID, String version, String destFolder) throws MetaDataException;

	void generateOpItfCodeByItfID(String opIntfID, String version, String destFolder) throws MetaDataException;

	void generateCodeByBizItfID(String itfID, String version, String destFolder) throws MetaDataException;

	void generateCodeByBizItfID(String itfID, String destFolder) throws MetaDataException;

	void generateCodeByCompID(String compID, String destFolder) throws MetaDataException;

	void generateCodeStdByBeanID(String beanID, String version, String destFolder) throws MetaDataException;

	void generateCodeStdByCompID(String compID, String version, String destFolder) throws MetaDataException;

	void generateXSDByBeanID(String beanID, String version, String destFolder) throws MetaDataException;

	void generateXSDByBeanID(String beanID, String destFolder) throws MetaDataException;

	void publishMetaDataForCustEntity(String entityName, String displayName, String classID)
			throws MetaDataException;

	void deleteCustomEntity(String classID) throws MetaDataException;

	void setProperty(Map<String, String> props);
}
