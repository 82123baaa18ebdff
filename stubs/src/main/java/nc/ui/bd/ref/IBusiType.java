/* Stand-in for the NC platform's IBusiType: the built-in reference types, by name, class and resource id; none here. */
package nc.ui.bd.ref;

public interface IBusiType {

	String[] BUSITYPE = {};

	String[] IMPL_CLASSNAME = {};

	String[] BUSITYPE_RESID = {};
}
