/*
 * Contract for turning a module name into interface-to-implementation name pairs.
 */
package com.galnovex.studio.upmparse.itf;

import java.util.Map;

import org.dom4j.DocumentException;

public interface IUPMParseService {
	public Map<String,String> parseUpmFile(String moduleName) throws DocumentException;
}
