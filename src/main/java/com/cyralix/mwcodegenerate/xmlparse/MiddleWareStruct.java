/*
 * Collects MiddleWareTypeStruct objects in an insertion-ordered map keyed by each object's type
 * name.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MiddleWareStruct implements Serializable{
	private static final long serialVersionUID = 1L;
	private LinkedHashMap<String, MiddleWareTypeStruct> middleWare_map;
	
	public MiddleWareStruct() {
		middleWare_map = new LinkedHashMap<String, MiddleWareTypeStruct>();
	}
	
	 
	/**
	 * The key comes from getTypeName(), so a null argument throws NullPointerException, and a
	 * repeated name replaces the earlier entry in place.
	 */
	public void putMiddleWareTypes(MiddleWareTypeStruct middleWareTypeObj) {
		middleWare_map.put(middleWareTypeObj.getTypeName(),middleWareTypeObj);
	}
	
	/**
	 * Returns the live map, not a copy.
	 */
	public LinkedHashMap<String, MiddleWareTypeStruct> getMiddleWare_map() {
		return middleWare_map;
	}
	

}
