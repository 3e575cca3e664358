/*
 * Matches a Context attribute of the middleware XML with the current context.
 */
package com.cyralix.venustool.context;

public class ContextMatcher {
	/**
	 * "*" matches every context; otherwise one of the comma-separated context ids must be the
	 * current one.
	 */
	public static boolean matchesCurrent(String context) {
		if ("*".equals(context)) {
			return true;
		}
		String currentId = ContextScope.current().getContextId();
		for (String name : context.split(",")) {
			if (name.trim().equals(currentId)) {
				return true;
			}
		}
		return false;
	}
}
