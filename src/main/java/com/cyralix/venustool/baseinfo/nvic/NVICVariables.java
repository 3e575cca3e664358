/*
 * The applied interrupt controller configuration, keyed by controller name ("NVIC").
 */
package com.cyralix.venustool.baseinfo.nvic;

import java.util.LinkedHashMap;

public class NVICVariables {
	public static LinkedHashMap<String, NVICConfigStruct> NVICConfigApplyObj = new LinkedHashMap<String, NVICConfigStruct>();
}
