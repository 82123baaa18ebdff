/* Stand-in for the NC platform's IOpInterface: an operation interface (md_opinterface row) of a component. */
package nc.md.model;

public interface IOpInterface {

	String getID();

	String getName();

	String getFullClassName();

	IComponent getOwnerComponent();
}
