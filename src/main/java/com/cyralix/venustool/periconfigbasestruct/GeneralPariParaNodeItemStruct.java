/*
 * One item of a combo node: the value that goes into the code for it.
 */
package com.cyralix.venustool.periconfigbasestruct;

public class GeneralPariParaNodeItemStruct {
	private String value;

	public GeneralPariParaNodeItemStruct(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
