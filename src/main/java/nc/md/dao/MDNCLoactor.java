/*
 * Process-wide service locator: a key maps to an implementation class name, the class is
 * instantiated by reflection, and an IInstanceBuilder is replaced by the object it builds. The
 * mapping is a bundled property resource merged with UPMParseService's interface map. It is loaded
 * once, when the static singleton is created.
 */
package nc.md.dao;

import com.galnovex.studio.upmparse.impl.UPMParseService;
import com.galnovex.studio.upmparse.runner.PropertyStreamProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import nc.vo.pubapp.pattern.exception.ExceptionUtils;

public class MDNCLoactor {
    private static MDNCLoactor locator = new MDNCLoactor();
 	  
 	 /**
 	  * Key to implementation class name; UPMParseService entries overwrite property-file entries
 	  * with the same key because putAll runs after load.
 	  */
 	 private final Properties constructorMap = new Properties();
 	 /**
 	  * Built instances per key, so each key yields one shared object.
 	  */
 	 private final Map<String,Object> objectMap = new HashMap<String,Object>();
	 
	 private MDNCLoactor(){
		 init();
	 }
	
	 private void init() {
		InputStream ips = getPropertyStream();
        try {
            try {
                this.constructorMap.load(ips);
                Map itfimp=UPMParseService.getItfImplMap();
                this.constructorMap.putAll(itfimp);
            }
            catch (Exception e) {
                ExceptionUtils.wrappException(e);
            }
        } finally {
            try {
                ips.close();
            }
            catch (IOException e1) {
                throw new RuntimeException(e1);
            }
        }
		
	}
	 private InputStream  getPropertyStream() {
	        return PropertyStreamProvider.class.getResourceAsStream("/com/galnovex/studio/upmparse/runner/LocatorList_codege.property");
	    }

	public static MDNCLoactor getInstance() {
		return locator;
	}
	
	
	
	/**
	 * Synchronized, so two threads cannot build the same key at once. Example: the first lookup of
	 * a key mapped to DataSourceInit runs its getInstance and caches that DataSource, and later
	 * callers receive the same object.
	 */
	public synchronized Object lookup(String classInfo) {
		
		 Object o = null;
		//所有实例全部采用单例设计
		 o = objectMap.get(classInfo);
		 if (o == null) {
				
			  String className =  (String)this.constructorMap.get(classInfo);
			  
			 
			  if (className != null) {
				  try {
					  o = Class.forName(className).newInstance();
					  
					 //实例构建器
					  
					  if(o instanceof IInstanceBuilder)
						   o = ((IInstanceBuilder)o).getInstance();
					
				  } catch (Exception e) {
					  ExceptionUtils.wrappException(e);
				  }	
			  }		  
			  // A null result is not cached, so an unmapped key or a failed build is tried again
			  // on the next lookup.
			  if(o == null){
				  ExceptionUtils.wrappBusinessException("得不到实例，属性文件里没有这个映射："+classInfo);
			  }  else{
				  objectMap.put(classInfo, o);  
			  } 
		 }
		
		  return o;
	}

}
