/*
 * Builds JDK dynamic proxies for DataSource through the one shared instance that getInstance
 * returns; each getDataSourceProxy call makes a new proxy bound to the data source passed in.
 */
package nc.md.dao;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.sql.DataSource;

/**
 * 单点运行的数据源代理：每个调用都原样交给被代理的数据源。
 */
public class SimpleDsTm {

	private static SimpleDsTm instance = new SimpleDsTm();

	public static SimpleDsTm getInstance() {
		return instance;
	}

	public DataSource getDataSourceProxy(final DataSource ds) {
		return (DataSource) Proxy.newProxyInstance(DataSource.class.getClassLoader(),
				new Class[] { DataSource.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						try {
							return method.invoke(ds, args);
						} catch (InvocationTargetException e) {
							// Rethrows the cause so callers see the data source's own exception,
							// such as SQLException, instead of the reflection wrapper.
							throw e.getCause();
						}
					}
				});
	}
}
