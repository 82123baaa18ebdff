/* Stand-in for the NC platform's IOpInterface: an operation interface (md_opinterface row) of a component. */
package nc.md.model;

public interface IOpInterface {

	IComponent getOwnerComponent();
}
