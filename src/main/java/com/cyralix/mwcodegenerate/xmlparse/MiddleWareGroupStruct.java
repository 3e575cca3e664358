/*
 * Serializable wrapper around an insertion-ordered map from a name to a MiddleWareStruct.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MiddleWareGroupStruct implements Serializable {
	private static final long serialVersionUID = -4112911358690580195L;
	private LinkedHashMap<String, MiddleWareStruct> mWgroup_map;
	private String groupName;
	
	public MiddleWareGroupStruct() {
		groupName = null;
		mWgroup_map = new LinkedHashMap<String, MiddleWareStruct>();
	}
	
	 
	/**
	 * Putting a name that is already present replaces its value but keeps its original place in
	 * iteration order.
	 */
	public void putMiddleWareGroups(String groupName , MiddleWareStruct middleWareObj) {
		mWgroup_map.put(groupName,middleWareObj);
	}
	
	/**
	 * Returns the live map, so changes the caller makes alter this object.
	 */
	public LinkedHashMap<String, MiddleWareStruct> getMiddleWareGroups() {
		return mWgroup_map;
	}
	

}
