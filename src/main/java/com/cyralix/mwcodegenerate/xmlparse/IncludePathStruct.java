/*
 * Serializable pair of strings, a path and a node type, both null until set; the accessors only
 * store and return them.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import java.io.Serializable;

public class IncludePathStruct implements Serializable{
	/**
	 * Fixed version id for Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	private String path;
	private String nodeType;
	
	public IncludePathStruct( ) { 
		path = null;
		nodeType = null;	
	}


	public void setPath(String path) {
		this.path = path;
	}
	
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}
	
	
	public String getPath() {
		return path;
	}
	
	public String getNodeType() {
		return nodeType;
	}

}
