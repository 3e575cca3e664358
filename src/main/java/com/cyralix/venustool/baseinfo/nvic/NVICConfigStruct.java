/*
 * One interrupt controller's configuration: its parameter groups keyed by name, "Configuration"
 * and "CommonParameter" beside one group per interrupt.
 */
package com.cyralix.venustool.baseinfo.nvic;

import java.util.LinkedHashMap;

public class NVICConfigStruct {
	private LinkedHashMap<String, NVICParameterGroupNode> NVICParameterGroupInfo = new LinkedHashMap<String, NVICParameterGroupNode>();

	public LinkedHashMap<String, NVICParameterGroupNode> getNVICParameterGroupInfo() {
		return NVICParameterGroupInfo;
	}
}
