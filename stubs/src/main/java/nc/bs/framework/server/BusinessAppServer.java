/*
 * Stand-in for the NC platform's BusinessAppServer: its server context holds the components that
 * the modules' .upm files deploy, one a name (the interface), as UPMParseService collected them.
 */
package nc.bs.framework.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.galnovex.studio.upmparse.impl.UPMParseService;

import nc.bs.framework.common.ComponentMetaVO;

public class BusinessAppServer {

	private static final BusinessAppServer instance = new BusinessAppServer();

	private final ServerContext context = new ServerContext();

	public static BusinessAppServer getInstance() {
		return instance;
	}

	public ServerContext getServerContext() {
		return context;
	}

	public static class ServerContext {

		public String[] listNames() {
			return UPMParseService.getItfImplMap().keySet().toArray(new String[0]);
		}

		/** The names whose implementation is of the given type. */
		public String[] listNames(Class factoryinterface) {
			List<String> names = new ArrayList<String>();
			for (Map.Entry<String, String> entry : UPMParseService.getItfImplMap().entrySet()) {
				try {
					if (factoryinterface.isAssignableFrom(Class.forName(entry.getValue())))
						names.add(entry.getKey());
				} catch (ClassNotFoundException | NullPointerException e) {
					nc.bs.logging.Logger.debug(e);
				}
			}
			return names.toArray(new String[0]);
		}

		public ComponentMetaVO getComponentMetaVO(String name) {
			String implementation = UPMParseService.getItfImplMap().get(name);
			return implementation == null ? null : new ComponentMetaVO(name, implementation);
		}
	}
}
