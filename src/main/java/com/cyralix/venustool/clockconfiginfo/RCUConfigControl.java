/*
 * A single clock control: an "Edit" control shown in a JTextField, or a "Combo" control shown in
 * a JComboBox whose items each carry a value and an optional macro.
 */
package com.cyralix.venustool.clockconfiginfo;

import java.util.LinkedHashMap;

import javax.swing.JComponent;

public class RCUConfigControl {
	private String type;
	private JComponent controlComponent;
	private LinkedHashMap<String, String[]> enumItems = new LinkedHashMap<String, String[]>();

	public RCUConfigControl(String type, JComponent controlComponent) {
		this.type = type;
		this.controlComponent = controlComponent;
	}

	public String getType() {
		return type;
	}

	public JComponent getControlComponent() {
		return controlComponent;
	}

	/**
	 * Adds a Combo item: its display text, its value and its macro, which may be null.
	 */
	public void putEnumItem(String display, String value, String macro) {
		enumItems.put(display, new String[] { value, macro });
	}

	/**
	 * The macro of the item shown as display, or null when it has none or there is no such item.
	 */
	public String GetMacroinEnumItems(String display) {
		String[] item = enumItems.get(display);
		return item == null ? null : item[1];
	}

	/**
	 * The value of the item shown as display, or null when there is no such item.
	 */
	public String GetCurrentEnumValue(String display) {
		String[] item = enumItems.get(display);
		return item == null ? null : item[0];
	}
}
