/* Stand-in for the NC platform's MDManagerService: finds the metadata manager service. */
package nc.md.innerservice;

public class MDManagerService {

	public static IMDManagerService lookupMDManagerService() {
		return new MDManagerServiceImpl();
	}
}
