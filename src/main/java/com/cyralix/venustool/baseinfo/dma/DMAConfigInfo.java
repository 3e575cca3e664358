/*
 * One DMA channel's settings: control name -> configured value.
 */
package com.cyralix.venustool.baseinfo.dma;

import java.util.LinkedHashMap;

public class DMAConfigInfo {
	private LinkedHashMap<String, String> ContorlInfoMap = new LinkedHashMap<String, String>();

	public LinkedHashMap<String, String> getContorlInfoMap() {
		return ContorlInfoMap;
	}
}
