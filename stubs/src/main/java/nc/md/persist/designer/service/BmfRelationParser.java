/*
 * Stand-in for the NC platform's BmfRelationParser: collects the classes of the files to publish
 * (enumerations, classtype 203, apart) and lists an entrance file with the files it depends on,
 * dependencies first.
 */
package nc.md.persist.designer.service;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.md.model.MetaDataException;
import nc.md.persist.designer.vo.ClassVO;
import nc.md.persist.designer.vo.DependFileVO;
import nc.md.persist.designer.vo.NCMDPXMLParser;

public class BmfRelationParser {

	// Element 0 maps id to class for all but enumerations, element 1 id to enumeration.
	public static List<Map<String, ClassVO>> collectAllToPublishedClassvos(List<String> fileURLs)
			throws MetaDataException {
		Map<String, ClassVO> classes = new LinkedHashMap<String, ClassVO>();
		Map<String, ClassVO> enums = new LinkedHashMap<String, ClassVO>();
		for (String fileURL : fileURLs) {
			for (ClassVO vo : new NCMDPXMLParser(fileURL).getAllClassVO()) {
				boolean isEnum = vo.getClassType() != null && vo.getClassType().intValue() == 203;
				(isEnum ? enums : classes).put(vo.getId(), vo);
			}
		}
		List<Map<String, ClassVO>> result = new ArrayList<Map<String, ClassVO>>();
		result.add(classes);
		result.add(enums);
		return result;
	}

	public static List<DependFileVO> getDependFileList(String module, String entrancePath) throws MetaDataException {
		List<DependFileVO> result = new ArrayList<DependFileVO>();
		addWithDependencies(new DependFileVO(module, entrancePath), result, new HashSet<String>());
		return result;
	}

	private static void addWithDependencies(DependFileVO file, List<DependFileVO> result, Set<String> seen)
			throws MetaDataException {
		if (!seen.add(file.getAbsPath()))
			return;
		for (DependFileVO dependency : new NCMDPXMLParser(file.getAbsPath()).getAllDenpendcies()) {
			dependency.setParentFileVO(file);
			addWithDependencies(dependency, result, seen);
		}
		result.add(file);
	}
}
