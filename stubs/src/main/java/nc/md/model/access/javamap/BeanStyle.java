/* Stand-in for the bean style that the NC platform's IBean.getBeanStyle() returns: tells the bean's style kind. */
package nc.md.model.access.javamap;

public class BeanStyle {

	/** A plain style is none of the kinds the callers look for. */
	public BeanStyleEnum getStyle() {
		return null;
	}
}
