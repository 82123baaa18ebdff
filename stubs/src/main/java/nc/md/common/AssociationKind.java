/* Stand-in for the NC platform's AssociationKind: the kinds of association; the ordinal is what md_association stores. */
package nc.md.common;

public enum AssociationKind {
	Composite, Relation, Realized
}
