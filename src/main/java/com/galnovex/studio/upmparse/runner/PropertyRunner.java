/*
 * Loads the stream provider class by name through the thread's context class loader and calls its
 * no-argument method reflectively, wrapping any failure, including one thrown inside the call, in
 * a RuntimeException.
 */
package com.galnovex.studio.upmparse.runner;

import java.lang.reflect.Method;

/**
 * 单点运行的反射调用的类
 * 
 * 
 */
public class PropertyRunner {
	private static final String METHOD = "getPropertyStream";

	private static final String CLASSNAME = "com.galnovex.studio.upmparse.runner.PropertyStreamProvider";

	public static Object invoke() {
		Class<?> clz = null;
		try {
			clz = Thread.currentThread().getContextClassLoader().loadClass(CLASSNAME);
			Method m = clz.getMethod(METHOD, new Class[] {});
			return m.invoke(clz.newInstance(), new Object[] {});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}
}
