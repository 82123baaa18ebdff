/* Stand-in for the NC platform's MDQueryService: finds the metadata query services. */
package nc.md.innerservice;

public class MDQueryService {

	public static IMDInnerQueryService lookupMDInnerQueryService() {
		return new MDInnerQueryServiceImpl();
	}

	public static IMDManagerQueryService lookupManagerQueryService() {
		return new MDManagerQueryServiceImpl();
	}
}
