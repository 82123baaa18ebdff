/*
 * Stand-in for the NC platform's ConfigUtils: reads a VO cache configuration file, a root element
 * <cachegroup> whose child elements are its cache entries, into a CacheGroup. A file that can't be
 * read as XML, or whose root is not <cachegroup>, holds no group: null.
 */
package nc.bs.cache.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import nc.bs.logging.Logger;

public class ConfigUtils {

	public static CacheGroup loadCacheGroup(File file) {
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception e) {
			Logger.error("Cannot read the cache configuration " + file, e);
			return null;
		}
		if (!"cachegroup".equalsIgnoreCase(root.getTagName()))
			return null;
		List<CacheConfig> caches = new ArrayList<CacheConfig>();
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
				caches.add(new CacheConfig());
		}
		CacheGroup group = new CacheGroup();
		group.setCacheList(caches);
		return group;
	}
}
