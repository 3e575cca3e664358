/*
 * One control of a group: its macro (null when it has none; "@NAME@" refers to another group or
 * control) and whether it is the group's chosen control.
 */
package com.cyralix.venustool.clockconfiginfo;

public class ControlinGroup {
	private String macro;
	private boolean isDefault;

	public ControlinGroup(String macro, boolean isDefault) {
		this.macro = macro;
		this.isDefault = isDefault;
	}

	public String getMacro() {
		return macro;
	}

	public boolean isDefault() {
		return isDefault;
	}
}
