/* Stand-in for the NC platform's MDPublishContext: the settings of one publish run. */
package nc.md.persist.designer;

public class MDPublishContext {

	private boolean forUpGrade;

	public boolean isForUpGrade() {
		return forUpGrade;
	}

	public void setForUpGrade(boolean forUpGrade) {
		this.forUpGrade = forUpGrade;
	}
}
