/* Stand-in for the NC platform's IBusiActivity: a business activity (md_busiactivity row) of a component. */
package nc.md.model;

public interface IBusiActivity {

	String getID();

	String getName();
}
