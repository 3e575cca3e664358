/*
 * Maps each RefGroup's Ref name to its parsed entry, keeping file order.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import java.util.LinkedHashMap;

public class MwAddInfoRefGroupStruct {
	private LinkedHashMap<String, MwAddInfoRefStruct> mWRefGroupMap;
	public MwAddInfoRefGroupStruct() {
		mWRefGroupMap = new LinkedHashMap<String, MwAddInfoRefStruct>();
	}
	public void putMiddleWareRefs(String refName, MwAddInfoRefStruct middleWareRefStruct) {
		// A repeated refName replaces the earlier entry; a null name is allowed as a key.
		mWRefGroupMap.put(refName, middleWareRefStruct);
	}
	public LinkedHashMap<String, MwAddInfoRefStruct> getMiddleWareRefs() {
		return mWRefGroupMap;
	}
}
