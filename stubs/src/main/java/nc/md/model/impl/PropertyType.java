/* Stand-in for the NC platform's PropertyType: a bean of class type 202 (property type). */
package nc.md.model.impl;

import nc.md.model.IPropertyType;

public class PropertyType extends MDBean implements IPropertyType {
}
