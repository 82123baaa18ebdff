/* Stand-in for the NC platform's MDBaseUtil: gives the current industry code, from the system property "nc.industry" (default "0"). */
package nc.mddb.baseutil;

public class MDBaseUtil {

	public static String getCurrentIndustryCode() {
		return System.getProperty("nc.industry", "0");
	}
}
