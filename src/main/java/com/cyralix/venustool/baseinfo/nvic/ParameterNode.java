/*
 * One interrupt controller parameter's value.
 */
package com.cyralix.venustool.baseinfo.nvic;

public class ParameterNode {
	private String value;

	public ParameterNode(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
