/* Stand-in for the NC platform's primitive type: a basic type (String, Integer, UFID...), a type of the base component. */
package nc.md.model.impl;

import nc.md.model.type.IPrimitiveType;

public class PrimitiveType extends DataType implements IPrimitiveType {
}
