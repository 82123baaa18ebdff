/* Stand-in for the NC platform's IBusiOperation: a business operation (md_busiop row) of a component. */
package nc.md.model;

public interface IBusiOperation {

	String getID();

	String getName();
}
