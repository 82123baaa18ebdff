/*
 * Lazily creates one shared UPMParseService on first request and returns that same instance on
 * every later call.
 */
package com.galnovex.studio.upmparse;

import com.galnovex.studio.upmparse.impl.UPMParseService;
import com.galnovex.studio.upmparse.itf.IUPMParseService;

public class CommonCrackFactory {
	
	private static IUPMParseService upmparseService;
	
	public static IUPMParseService getComCrackSerInStance(){
		if(upmparseService==null){
			upmparseService = new UPMParseService();
		}
		return upmparseService;
	}

}
