/*
 * Contract for factories whose getInstance result MDNCLoactor caches in place of the factory
 * itself.
 */
package nc.md.dao;

public interface IInstanceBuilder {

	Object getInstance() throws Exception;

}
