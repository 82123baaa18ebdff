/* Stand-in for the NC platform's Logger: prints the level and the message, and a throwable's stack trace, to standard error. */
package nc.bs.logging;

public class Logger {

	private static void log(String level, Object message, Throwable t) {
		System.err.println("[" + level + "] " + message);
		if (t != null)
			t.printStackTrace();
		else if (message instanceof Throwable)
			((Throwable) message).printStackTrace();
	}

	public static void debug(Object message) {
		log("DEBUG", message, null);
	}

	public static void info(Object message) {
		log("INFO", message, null);
	}

	public static void warn(Object message) {
		log("WARN", message, null);
	}

	public static void error(Object message) {
		log("ERROR", message, null);
	}

	public static void error(Object message, Throwable t) {
		log("ERROR", message, t);
	}
}
