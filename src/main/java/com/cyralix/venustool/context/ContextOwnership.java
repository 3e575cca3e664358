/*
 * Which context owns each peripheral. The IDE assigns peripherals to contexts; a peripheral that
 * is assigned to none is shared by all.
 */
package com.cyralix.venustool.context;

import java.util.LinkedHashMap;

public class ContextOwnership {
	private static final LinkedHashMap<String, String> owners = new LinkedHashMap<String, String>();

	/**
	 * Assigns the peripheral to the context with that id; a null id makes it owned by none.
	 */
	public static synchronized void assign(String peripheral, String contextId) {
		if (contextId == null) {
			owners.remove(peripheral);
		} else {
			owners.put(peripheral, contextId);
		}
	}

	/**
	 * True when each peripheral of the comma-separated depend list is owned by the current context
	 * or by none; a null list has no peripherals.
	 */
	public static synchronized boolean middleWareBelongsToCurrent(String depend) {
		if (depend == null) {
			return true;
		}
		String currentId = ContextScope.current().getContextId();
		for (String peripheral : depend.split(",")) {
			String owner = owners.get(peripheral.trim());
			if (owner != null && !owner.equals(currentId)) {
				return false;
			}
		}
		return true;
	}
}
