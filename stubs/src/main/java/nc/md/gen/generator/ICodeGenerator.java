/* Stand-in for the NC platform's ICodeGenerator: writes the source made for one metadata type. */
package nc.md.gen.generator;

import nc.md.gen.CodeGenException;

public interface ICodeGenerator {

	void generateCode() throws CodeGenException;
}
