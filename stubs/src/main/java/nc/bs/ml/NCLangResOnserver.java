/* Stand-in for the NC platform's NCLangResOnserver: there are no resource files here, so a text is its id. */
package nc.bs.ml;

public class NCLangResOnserver {

	private static final NCLangResOnserver instance = new NCLangResOnserver();

	public static NCLangResOnserver getInstance() {
		return instance;
	}

	public String getStrByID(String module, String id) {
		return id;
	}
}
