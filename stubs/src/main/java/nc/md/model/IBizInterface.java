/* Stand-in for the NC platform's IBizInterface: a business interface of a component. */
package nc.md.model;

public interface IBizInterface {

	String getID();
}
