/*
 * One template entry of a Node's Template block: the element name, the template file name, its
 * type (1 renders a header, 2 a source file) and the source and target folders, relative to the
 * middleware root and the project.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import java.io.Serializable;

public class TemplateNodeStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nodeType = null;
	private String name = null;
	private int type = 0;
	private String sourcePath = null;
	private String targetPath = null;

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public String getTargetPath() {
		return targetPath;
	}
}
