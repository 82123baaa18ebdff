/* Base of the model stand-ins: an element holds the columns of its row (lower-case keys) and its container. */
package nc.md.model.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import nc.bs.dao.DAOException;
import nc.jdbc.framework.SQLParameter;
import nc.md.common.MetaDataDAO;
import nc.md.model.MetaDataException;
import nc.md.model.MetaDataRuntimeException;
import nc.vo.pub.lang.UFBoolean;

public class ModelElement {

	private Map<String, Object> row = new HashMap<String, Object>();

	private Object container;

	public void setRow(Map row) {
		this.row = row;
	}

	public Object get(String column) {
		return row.get(column);
	}

	public Object getContainer() {
		return container;
	}

	public void setContainer(Object container) {
		this.container = container;
	}

	public String getID() {
		return str("id");
	}

	public String getName() {
		return str("name");
	}

	public String getDisplayName() {
		return str("displayname");
	}

	protected String str(String column) {
		Object value = get(column);
		return value == null ? null : value.toString();
	}

	protected int number(String column) {
		Object value = get(column);
		return value == null ? 0 : ((Number) value).intValue();
	}

	/** 'Y' or "true" (any case); null is false. */
	protected boolean flag(String column) {
		UFBoolean value = UFBoolean.valueOf(get(column));
		return value != null && value.booleanValue();
	}

	/** One element of the kind per row, each with the container. */
	public static <T> List<T> fill(Supplier<? extends ModelElement> kind, Object container, List<Map> rows) {
		List<T> elements = new ArrayList<T>();
		for (Map row : rows) {
			ModelElement element = kind.get();
			element.setRow(row);
			element.setContainer(container);
			elements.add((T) element);
		}
		return elements;
	}

	/** The model's getters declare no checked exception: a database error becomes a MetaDataRuntimeException. */
	public static <T> List<T> load(Supplier<? extends ModelElement> kind, Object container, String sql, String... params) {
		SQLParameter para = new SQLParameter();
		for (String param : params)
			para.addParam(param);
		try {
			return fill(kind, container, MetaDataDAO.queryMaps(sql, para));
		} catch (DAOException e) {
			throw new MetaDataRuntimeException(e.getMessage());
		}
	}

	interface Query<T> {
		T run() throws MetaDataException;
	}

	static <T> T unchecked(Query<T> query) {
		try {
			return query.run();
		} catch (MetaDataException e) {
			throw new MetaDataRuntimeException(e.getMessage());
		}
	}

	static <T> T first(List<T> elements) {
		return elements.isEmpty() ? null : elements.get(0);
	}

	static <T> T find(List<T> elements, String column, String value) {
		for (T element : elements)
			if (Objects.equals(value, ((ModelElement) element).get(column)))
				return element;
		return null;
	}

	static <T> List<T> filter(List<?> elements, Class<T> kind) {
		List<T> found = new ArrayList<T>();
		for (Object element : elements)
			if (kind.isInstance(element))
				found.add(kind.cast(element));
		return found;
	}
}
