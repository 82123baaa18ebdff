/* Stand-in for the NC platform's MDpublishInstallUtil: a module's install starts a new run, so the files published before are forgotten. */
package nc.md.util;

import nc.md.persist.designer.service.MDPublishCache;

public class MDpublishInstallUtil {

	public static void dealBeforePublishModule(String module) {
		if (module != null && module.length() > 0)
			MDPublishCache.getPublishedFileCache().clear();
	}
}
