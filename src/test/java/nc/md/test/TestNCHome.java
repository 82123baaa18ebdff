package nc.md.test;

import com.galnovex.studio.upmparse.CommonCrackFactory;

/**
 * Does the host's part for the tests, as the start does: parses the .upm files of the module that maps
 * the platform services, in the tests' NC home (the working directory), once, before the first look-up.
 */
public class TestNCHome {

	private static boolean parsed;

	public static synchronized void init() throws Exception {
		if (!parsed) {
			CommonCrackFactory.getComCrackSerInStance().parseUpmFile("uap");
			parsed = true;
		}
	}
}
