/* Stand-in for the NC platform's IPropertyType: a bean of class type 202, used as an attribute's type. */
package nc.md.model;

public interface IPropertyType extends IBean {
}
