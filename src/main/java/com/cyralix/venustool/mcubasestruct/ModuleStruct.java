/*
 * One module of the MCU: a peripheral or a middleware. The state is a bit set; bit 6 marks a
 * hidden module. The widgets are the module's settings, keyed by name.
 */
package com.cyralix.venustool.mcubasestruct;

import java.util.LinkedHashMap;

public class ModuleStruct {
	private String moduleType;
	private int state;
	private LinkedHashMap<String, WidgetNodeStruct> widgetNodes = new LinkedHashMap<String, WidgetNodeStruct>();

	public ModuleStruct(String moduleType, int state) {
		this.moduleType = moduleType;
		this.state = state;
	}

	public String getModuleType() {
		return moduleType;
	}

	public int getState() {
		return state;
	}

	public LinkedHashMap<String, WidgetNodeStruct> getWidgetNodes() {
		return widgetNodes;
	}
}
