/* Stand-in for the NC platform's BusiOperation: a business operation (md_busiop row) in its component. */
package nc.md.model.impl;

import nc.md.model.IBusiOperation;

public class BusiOperation extends ModelElement implements IBusiOperation {
}
