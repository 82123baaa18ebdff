/* Stand-in for the NC platform's DataTypeDAO: reads all the types (md_class rows) of one component. */
package nc.md.persist.manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nc.jdbc.framework.SQLParameter;
import nc.md.common.MetaDataDAO;
import nc.md.model.IComponent;
import nc.md.model.MetaDataException;
import nc.md.model.impl.BaseComponent;
import nc.md.model.impl.DataType;
import nc.md.model.impl.EnumType;
import nc.md.model.impl.PrimitiveType;
import nc.md.model.type.IType;

/**
 * Queries md_class rows by componentid and turns each into a type bound to the component given at
 * construction; bean class types go row by row to MdBeanDAO.
 */
public class DataTypeDAO extends MetaDataDAO {

	private final IComponent ownComponent;

	public DataTypeDAO(IComponent ownComponent) {
		this.ownComponent = ownComponent;
	}

	public List<IType> queryTypesByComponentID(String componentID) throws MetaDataException {
		SQLParameter para = new SQLParameter();
		para.addParam(componentID);
		return (List<IType>) queryObjectByCond("componentid = ?", para);
	}

	@Override
	protected String getQuerySQL() {
		return "select * from md_class";
	}

	/** Every type of the base component is a primitive type; elsewhere 201, 202 and 206 are beans, 203 enums, the rest (custom entities..) plain types. */
	@Override
	protected Object retrieveObjectFromRSDataMaps(List<Map> dataMaps) throws MetaDataException {
		List<IType> types = new ArrayList<IType>();
		for (Map row : dataMaps) {
			Object classType = row.get("classtype");
			DataType plain = ownComponent instanceof BaseComponent ? new PrimitiveType()
					: Integer.valueOf(203).equals(classType) ? new EnumType()
					: Arrays.asList(201, 202, 206).contains(classType) ? null : new DataType();
			if (plain == null) {
				types.addAll((List<IType>) new MdBeanDAO(ownComponent).retrieveObjectFromRSDataMaps(Collections.singletonList(row)));
			} else {
				plain.setRow(row);
				plain.setContainer(ownComponent);
				types.add(plain);
			}
		}
		return types;
	}

	@Override
	protected boolean hasIndustry() {
		return true;
	}
}
