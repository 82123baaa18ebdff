/* Stand-in for the NC platform's MDPublishCache: the paths of the files published in this run. */
package nc.md.persist.designer.service;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MDPublishCache {

	private static final Set<String> publishedFiles = Collections.synchronizedSet(new HashSet<String>());

	public static Set<String> getPublishedFileCache() {
		return publishedFiles;
	}
}
