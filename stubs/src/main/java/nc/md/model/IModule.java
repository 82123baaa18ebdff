/* Stand-in for the NC platform's IModule: a module (md_module row) that owns components. */
package nc.md.model;

public interface IModule {

	String getID();
}
