/*
 * Stand-in for the NC platform's PDMParser: checks and reads a PDM file (XML, as PDMGenerator writes
 * it): the indexes (o:Index) of each table (o:Table), by code, with the codes of the columns they refer to.
 */
package nc.md.pdm.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import nc.md.model.MetaDataException;
import nc.md.pdm.entity.IIndex;
import nc.md.pdm.entity.PdmTable;

public class PDMParser {

	public static void validatePdm(File file) throws MetaDataException {
		if (!file.isFile() || !file.canRead())
			throw new MetaDataException("Cannot read the PDM file " + file);
	}

	public static PDMModel parsePdm(File file, boolean flag) throws MetaDataException {
		List<Element> all = new ArrayList<Element>();
		try {
			collect(new SAXReader().read(file).getRootElement(), all);
		} catch (DocumentException e) {
			throw new MetaDataException("Cannot read the PDM file " + file + ": " + e.getMessage(), e);
		}
		Map<String, String> codes = new HashMap<String, String>();
		for (Element e : all)
			if (e.attributeValue("Id") != null)
				codes.put(e.attributeValue("Id"), e.elementTextTrim("Code"));
		PDMModel model = new PDMModel();
		for (Element table : all) {
			if (!"Table".equals(table.getName()) || table.attributeValue("Id") == null)
				continue;
			PdmTable pdmTable = new PdmTable(table.elementTextTrim("Code"));
			List<Element> inTable = new ArrayList<Element>();
			collect(table, inTable);
			for (Element index : inTable) {
				if (!"Index".equals(index.getName()) || index.attributeValue("Id") == null)
					continue;
				List<Element> inIndex = new ArrayList<Element>();
				collect(index, inIndex);
				List<String> columns = new ArrayList<String>();
				for (Element col : inIndex)
					if ("Column".equals(col.getName()) && col.attributeValue("Ref") != null)
						columns.add(codes.getOrDefault(col.attributeValue("Ref"), col.attributeValue("Ref")));
				model.getIndexs().add(index(pdmTable, index.elementTextTrim("Code"), columns));
			}
		}
		return model;
	}

	private static IIndex index(final PdmTable table, final String code, final List<String> columns) {
		return new IIndex() {
			public PdmTable getTable() {
				return table;
			}

			public String getCode() {
				return code;
			}

			public List<String> getColumns() {
				return columns;
			}
		};
	}

	/** The element and all elements under it, in document order. */
	private static void collect(Element element, List<Element> into) {
		into.add(element);
		for (Element child : element.elements())
			collect(child, into);
	}
}
