/*
 * The MCU that the configuration is made for: its group, which selects the middleware XML's Group,
 * and its modules keyed by name in the order the MCU description lists them.
 */
package com.cyralix.venustool.mcubasestruct;

import java.util.LinkedHashMap;

public class MCUStruct {
	private String group = "";
	private LinkedHashMap<String, ModuleStruct> modules = new LinkedHashMap<String, ModuleStruct>();

	public void setGroup(String group) {
		this.group = group;
	}

	public String getGroup() {
		return group;
	}

	/**
	 * Returns the live map, which the host fills.
	 */
	public LinkedHashMap<String, ModuleStruct> getModules() {
		return modules;
	}
}
