/*
 * A setting that the configuration view shows as a widget of its own.
 */
package com.cyralix.venustool.mcubasestruct;

public class WidgetNodeStruct extends NodeStruct {
	public WidgetNodeStruct(String name, String value, int type) {
		super(name, value, type);
	}
}
