/* Stand-in for the NC platform's BizInterface: a bean of class type 206 (business interface). */
package nc.md.model.impl;

import nc.md.model.IBizInterface;

public class BizInterface extends MDBean implements IBizInterface {
}
