/* Stand-in for the NC platform's IPrimitiveType: a basic type of the base component (String, Integer, UFID...). */
package nc.md.model.type;

public interface IPrimitiveType extends IType {
}
