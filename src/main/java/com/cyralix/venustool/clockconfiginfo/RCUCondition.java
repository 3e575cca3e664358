/*
 * The clock configuration: clock sources, control groups (one of whose controls is the chosen
 * one) and single Edit or Combo controls, each keyed by name.
 */
package com.cyralix.venustool.clockconfiginfo;

import java.util.LinkedHashMap;

public class RCUCondition {
	private static RCUCondition instance = null;
	public LinkedHashMap<String, RCUClockSource> RCUClockSourceMap = new LinkedHashMap<String, RCUClockSource>();
	public LinkedHashMap<String, RCUConfigControlGroup> RCUConfigControlGroupMap = new LinkedHashMap<String, RCUConfigControlGroup>();
	public LinkedHashMap<String, RCUConfigControl> RCUConfigControlMap = new LinkedHashMap<String, RCUConfigControl>();

	private RCUCondition() {
	}

	public static synchronized RCUCondition getInstance() {
		if (instance == null) {
			instance = new RCUCondition();
		}
		return instance;
	}
}
