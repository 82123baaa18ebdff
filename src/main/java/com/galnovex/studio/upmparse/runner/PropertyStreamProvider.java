/*
 * Opens the bundled property resource from the classpath; the returned stream is null when the
 * resource is absent.
 */
package com.galnovex.studio.upmparse.runner;

import java.io.InputStream;

/**
 * 单点运行的反射调用的类
 * 
 * 
 */
public class PropertyStreamProvider {

	public static InputStream getPropertyStream() {

		return PropertyStreamProvider.class.getResourceAsStream("/com/galnovex/studio/upmparse/runner/LocatorList_codege.property");
	}
}
