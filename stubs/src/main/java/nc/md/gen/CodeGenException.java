/* Stand-in for the NC platform's CodeGenException: a failed code generation. */
package nc.md.gen;

public class CodeGenException extends Exception {

	public CodeGenException(String message) {
		super(message);
	}
}
