/* Stand-in for the NC platform's IAttribute: one attribute (md_property row) of a bean. */
package nc.md.model;

public interface IAttribute {

	IBean getOwnerBean();

	String getID();
}
