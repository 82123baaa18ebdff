/* Stand-in for the NC platform's BusiActivity: a business activity (md_busiactivity row) in its component. */
package nc.md.model.impl;

import nc.md.model.IBusiActivity;

public class BusiActivity extends ModelElement implements IBusiActivity {
}
