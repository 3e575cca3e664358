/*
 * Holds only the element name of a Template block, set through setNodeType.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import java.io.Serializable;

public class TemplateStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nodeType = null;

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getNodeType() {
		return nodeType;
	}
}
