/* Stand-in for the NC platform's VOFieldGenerator: a VO's field code from its meta; no meta here, so none. */
package nc.vo.pubapp.pattern.tool.generate;

import nc.vo.pub.IVOMeta;

public class VOFieldGenerator {

	public String generate(String className, IVOMeta voMeta) {
		return "";
	}
}
