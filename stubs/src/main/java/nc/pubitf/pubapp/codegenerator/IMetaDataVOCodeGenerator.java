/* Stand-in for the NC platform's IMetaDataVOCodeGenerator: the service that writes VO sources for a published bean. */
package nc.pubitf.pubapp.codegenerator;

import nc.vo.pub.BusinessException;

public interface IMetaDataVOCodeGenerator {

	void generateVOJavaCode(String beanID, String version, String voFileBasePath) throws BusinessException;
}
