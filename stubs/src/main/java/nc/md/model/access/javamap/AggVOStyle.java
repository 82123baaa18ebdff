/* Stand-in for the NC platform's AggVOStyle: the style of a bean that heads an aggregate VO, with the AggVO class (md_accessorpara). */
package nc.md.model.access.javamap;

public class AggVOStyle extends BeanStyle {

	private final String aggVOClassName;

	public AggVOStyle(String aggVOClassName) {
		this.aggVOClassName = aggVOClassName;
	}

	@Override
	public BeanStyleEnum getStyle() {
		return BeanStyleEnum.AGGVO_HEAD;
	}

	public String getAggVOClassName() {
		return aggVOClassName;
	}
}
