/*
 * A group of clock controls, such as the inputs of a selector, keyed by control name.
 */
package com.cyralix.venustool.clockconfiginfo;

import java.util.LinkedHashMap;

public class RCUConfigControlGroup {
	private LinkedHashMap<String, ControlinGroup> controlGroup = new LinkedHashMap<String, ControlinGroup>();

	public LinkedHashMap<String, ControlinGroup> getControlGroup() {
		return controlGroup;
	}
}
