/* Stand-in for the NC platform's FileFilterFactory: file filters and their combinations. */
package nc.vo.jcom.io;

import java.io.File;
import java.io.FileFilter;

public class FileFilterFactory {

	public static FileFilter and(final FileFilter a, final FileFilter b) {
		return new FileFilter() {
			public boolean accept(File f) {
				return a.accept(f) && b.accept(f);
			}
		};
	}

	public static FileFilter or(final FileFilter... filters) {
		return new FileFilter() {
			public boolean accept(File f) {
				for (FileFilter filter : filters)
					if (filter.accept(f))
						return true;
				return false;
			}
		};
	}

	public static FileFilter not(final FileFilter filter) {
		return new FileFilter() {
			public boolean accept(File f) {
				return !filter.accept(f);
			}
		};
	}

	public static FileFilter suffixFileFilter(final String suffix) {
		return new FileFilter() {
			public boolean accept(File f) {
				return f.getName().endsWith(suffix);
			}
		};
	}

	public static FileFilter directoryFileFilter() {
		return new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory();
			}
		};
	}
}
