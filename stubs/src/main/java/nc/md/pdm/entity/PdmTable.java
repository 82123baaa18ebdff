/* Stand-in for a table of a PDM file as the NC platform's PDM entities give it: its code. */
package nc.md.pdm.entity;

public class PdmTable {

	private final String name;

	public PdmTable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
