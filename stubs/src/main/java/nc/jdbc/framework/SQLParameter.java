/* Stand-in for the NC platform's SQLParameter: the values bound to a statement's '?' in order. */
package nc.jdbc.framework;

import java.util.ArrayList;
import java.util.List;

public class SQLParameter {

	private final List<Object> params = new ArrayList<Object>();

	public void addParam(String param) {
		params.add(param);
	}

	public void addParam(int param) {
		params.add(Integer.valueOf(param));
	}

	public List<Object> getParameters() {
		return params;
	}
}
