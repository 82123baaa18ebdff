/* Stand-in for the NC platform's MDpublishInstallUtil: work before a module is published; nothing to do here. */
package nc.md.util;

public class MDpublishInstallUtil {

	public static void dealBeforePublishModule(String module) {
	}
}
