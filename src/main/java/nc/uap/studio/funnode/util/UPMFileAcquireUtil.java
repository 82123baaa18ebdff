/*
 * Collects the absolute paths of .upm files in the META-INF folder of a named module, which is
 * resolved as modules/<moduleName> under the process working directory. The lookup uses the module
 * name fixed at construction and a file filter shared by every call. The working directory is
 * turned into a plain path string by way of its file URL.
 */
package nc.uap.studio.funnode.util;

import java.io.File;
import java.io.FileFilter;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import nc.bs.logging.Logger;
import nc.vo.jcom.io.FileFilterFactory;

public class UPMFileAcquireUtil {
	private String moduleName = null;
	/**
	 * Accepts entries whose name ends in ".upm" and that are not directories; the or wraps a
	 * single suffix filter.
	 */
	private FileFilter moduleFileFilter = 				
						FileFilterFactory.and(					
							FileFilterFactory.or(						
									FileFilterFactory.suffixFileFilter(".upm")						
							),
							FileFilterFactory.not(				
								FileFilterFactory.directoryFileFilter()				
							)		
						);	
	public UPMFileAcquireUtil(String moduleName){
		this.moduleName = moduleName;
	}
	public List<String> getUpmFileList(){
		List<String> upmFileList = new ArrayList<String>();
		String path = getOwnModulePath();				
		
		File moduleDir = new File(path);		
		File metaInfDir = new File(moduleDir, "META-INF");		
		// A missing META-INF folder gives an empty list rather than an error.
		File[] files = metaInfDir.exists() ? metaInfDir.listFiles(moduleFileFilter) : new File[0];		
		for (File file : files) {	
			upmFileList.add(file.getAbsolutePath());
		}
		return upmFileList;
	}
	private String getOwnModulePath(){
		String ownModulePath = null;
		try {
			// For example, "file:/D:/nchome/./" loses the "file:/" prefix and the trailing "./",
			// giving "D:/nchome/"; on Linux "file:/work/nchome/./" loses only "file:", giving "/work/nchome/".
			String ncHome = new File(".").toURI().toURL().toString();			
			// Escapes are decoded first, so "file:/work/nc%20home/./" becomes "file:/work/nc home/./".
			ncHome = "file:" + URI.create(ncHome).getPath();
			ncHome = ncHome.substring((File.separatorChar == '/' ? "file:" : "file:/").length(), 
					ncHome.length() - "./".length());
			// "D:/nchome/" with module "demo" gives "D:/nchome/modules/demo"; on
			// MalformedURLException the method logs the error and returns null.
			ownModulePath = ncHome + "modules/" + moduleName;
			
		} catch (MalformedURLException e) {
			Logger.error(e);			
		}
		return ownModulePath;
	}
}
