/*
 * Builds an interface-to-implementation name map from a module's upgrade XML files. The file list
 * comes from the module name, and each file is read with external entities and external DTD
 * loading turned off. Every entry under a root-level public element adds one pair. The map is a
 * static field, so pairs from every call and instance accumulate in it and are also reachable
 * through the static getter.
 */
package com.galnovex.studio.upmparse.impl;

import com.galnovex.studio.upmparse.itf.IUPMParseService;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nc.uap.studio.funnode.util.UPMFileAcquireUtil;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class UPMParseService implements IUPMParseService {
	/**
	 * Shared by all instances and never cleared; a later pair with the same interface name
	 * replaces the earlier one.
	 */
	private static Map<String, String> itfImplMap = new HashMap<String, String>();

	@Override
	public Map<String, String> parseUpmFile(String moduleName)
			throws DocumentException {
		List<String> upmFileList = getUpmFileList(moduleName);
		for(String upmFile : upmFileList){
			Element element = getElement(upmFile);
			Iterator<Element> i = element.elementIterator();
			while(i.hasNext()){
				Element publicList = i.next();
				// Only direct children of the root named public are scanned; other sections are
				// ignored.
				if(publicList.getName().equals("public")){
					Iterator<Element> j = publicList.elementIterator();
					while(j.hasNext()){
						Element node = j.next();
						assembleItfImplMap(node);
					}
				}
			}
		}
		return itfImplMap;
	}

	/**
	 * 根据模块名获得升级文件列表
	 * @param moduleName
	 * @return
	 */
	private List<String> getUpmFileList(String moduleName) {
		return new UPMFileAcquireUtil(moduleName).getUpmFileList();
	}
	/**
	 * 往接口-实现的map中组装数据
	 * @param node
	 */
	private void assembleItfImplMap(Element node) {
		String itfName = null;
		String implName = null;
		Iterator<Element> k = node.elementIterator();
		while(k.hasNext()){
			Element child = k.next();
			if(child.getName().equals("interface")){
				itfName = child.getStringValue();
			}else if(child.getName().equals("implementation")){
				implName = child.getStringValue();
			}
		}
		// If a node lacks an interface or implementation child, that side stays null, so the pair
		// is stored with a null key or null value.
		itfImplMap.put(itfName, implName);
	}

	private Element getElement(String upmFile) throws DocumentException {
		File file = new File(upmFile);
		SAXReader saxReader = new SAXReader();
		// 禁止解析外部实体
		try {
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}
		Document document = saxReader.read(file);
		return document.getRootElement();
	}

	public static Map<String, String> getItfImplMap() {
		return itfImplMap;
	}

}
