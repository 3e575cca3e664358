/*
 * The context that code is being generated for. The IDE sets it before a run; while none is set,
 * it is the single core of a single-core part, which owns the clock.
 */
package com.cyralix.venustool.context;

public class ContextScope {
	public static final CodegenContextInfo DEFAULT_CONTEXT = new CodegenContextInfo("Default", "Core0", "0", "", "NVIC", true);
	private static CodegenContextInfo currentContext = null;

	/**
	 * Sets the current context; null clears it, back to the default.
	 */
	public static synchronized void set(CodegenContextInfo context) {
		currentContext = context;
	}

	public static synchronized CodegenContextInfo current() {
		return currentContext == null ? DEFAULT_CONTEXT : currentContext;
	}
}
