/* Stand-in for the NC platform's BeanStyleEnum: the kinds of bean style (how a bean maps to Java classes). */
package nc.md.model.access.javamap;

public enum BeanStyleEnum {
	AGGVO_HEAD
}
