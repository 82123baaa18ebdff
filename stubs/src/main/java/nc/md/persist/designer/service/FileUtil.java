/* Stand-in for the NC platform's FileUtil: lists the files under a folder, at any depth, that a filter accepts. */
package nc.md.persist.designer.service;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtil {

	public static List<File> listFiles(File dir, FileFilter filter) {
		List<File> result = new ArrayList<File>();
		File[] children = dir.listFiles();
		if (children == null)
			return result;
		Arrays.sort(children);
		for (File child : children) {
			if (child.isDirectory())
				result.addAll(listFiles(child, filter));
			else if (filter.accept(child))
				result.add(child);
		}
		return result;
	}
}
