/*
 * What the clock view knows of each clock control: whether setting it needs privilege, and
 * whether a context has that privilege.
 */
package com.cyralix.clockconfigview.utils;

import com.cyralix.venustool.context.CodegenContextInfo;
import com.cyralix.venustool.context.ContextScope;

import java.util.HashMap;

public class RCURelateUtil {
	private static RCURelateUtil instance = null;
	private HashMap<String, Integer> controlTypes = new HashMap<String, Integer>();

	private RCURelateUtil() {
	}

	public static synchronized RCURelateUtil getInstance() {
		if (instance == null) {
			instance = new RCURelateUtil();
		}
		return instance;
	}

	/**
	 * Registers a control's type: 1 a control that needs privilege, 3 such a control inside a
	 * group, anything else an ordinary control.
	 */
	public void SetControlType(String name, int type) {
		controlTypes.put(name, type);
	}

	/**
	 * The registered type of the control, 0 (ordinary) when none is registered.
	 */
	public int GetControlType(String name) {
		Integer type = controlTypes.get(name);
		return type == null ? 0 : type;
	}

	/**
	 * 1 when the context (null meaning the current one) may set the control, which is when it
	 * owns the clock; 0 when not.
	 */
	public int GetPrivilegeState(String name, CodegenContextInfo context) {
		CodegenContextInfo ctx = context == null ? ContextScope.current() : context;
		return ctx.isClockOwner() ? 1 : 0;
	}
}
