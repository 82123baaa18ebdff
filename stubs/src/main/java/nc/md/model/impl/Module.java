/* Stand-in for the NC platform's module: an md_module row (id = module code). */
package nc.md.model.impl;

import nc.md.model.IModule;

public class Module extends ModelElement implements IModule {
}
