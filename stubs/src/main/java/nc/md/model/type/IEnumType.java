/* Stand-in for the NC platform's IEnumType: an enumeration type with the type of its values. */
package nc.md.model.type;

public interface IEnumType extends IType {

	IType getReturnType();
}
