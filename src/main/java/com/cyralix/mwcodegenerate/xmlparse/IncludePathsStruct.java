/*
 * Serializable holder for a single node type string, null until setNodeType is called.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import java.io.Serializable;

public class IncludePathsStruct implements Serializable{
	private static final long serialVersionUID = 1L;
	private String nodeType;
	
	public IncludePathsStruct( ) { 
		nodeType = null;	
	}
	
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getNodeType() {
		return nodeType;
	}

}
