/* Stand-in for the NC platform's MDQueryContext: per-thread flags for metadata queries (cache use, type loading). */
package nc.md.common;

public class MDQueryContext {

	private static final ThreadLocal<MDQueryContext> CURRENT = ThreadLocal.withInitial(MDQueryContext::new);

	private boolean needCache = true;

	private boolean loadTypesForComponent = true;

	public static MDQueryContext getCurrentContext() {
		return CURRENT.get();
	}

	public void setNeedCache(boolean needCache) {
		this.needCache = needCache;
	}

	public boolean isLoadTypesForComponent() {
		return loadTypesForComponent;
	}
}
