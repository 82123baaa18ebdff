/* Stand-in for the NC platform's IAssociation: an association from one bean to another. */
package nc.md.model;

public interface IAssociation {

	IBean getEndBean();
}
