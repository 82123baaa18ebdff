/* Stand-in for the NC platform's OpInterfaceDAO: reads the operation interfaces (md_opinterface rows) of one component. */
package nc.md.persist.manager;

import java.util.List;
import java.util.Map;

import nc.jdbc.framework.SQLParameter;
import nc.md.common.MetaDataDAO;
import nc.md.model.IComponent;
import nc.md.model.IOpInterface;
import nc.md.model.MetaDataException;
import nc.md.model.impl.ModelElement;
import nc.md.model.impl.OpInterface;

/**
 * Reads md_opinterface rows by componentid into OpInterface objects whose container is the
 * component passed to the constructor.
 */
public class OpInterfaceDAO extends MetaDataDAO {

	private final IComponent ownComponent;

	public OpInterfaceDAO(IComponent ownComponent) {
		this.ownComponent = ownComponent;
	}

	public List<IOpInterface> queryOpInterfaceByComponentID(String componentID) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(componentID);
		return (List<IOpInterface>) queryObjectByCond("componentid = ?", para);
	}

	@Override
	protected String getQuerySQL() {
		return "select * from md_opinterface";
	}

	@Override
	protected Object retrieveObjectFromRSDataMaps(List<Map> dataMaps) {
		return ModelElement.fill(OpInterface::new, ownComponent, dataMaps);
	}

	@Override
	protected boolean hasIndustry() {
		return false;
	}
}
