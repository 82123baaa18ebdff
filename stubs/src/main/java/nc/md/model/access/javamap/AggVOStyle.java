/* Stand-in for the NC platform's AggVOStyle: the style of a bean that heads an aggregate VO, with the AggVO class. */
package nc.md.model.access.javamap;

public class AggVOStyle extends BeanStyle {

	public String getAggVOClassName() {
		return null;
	}
}
