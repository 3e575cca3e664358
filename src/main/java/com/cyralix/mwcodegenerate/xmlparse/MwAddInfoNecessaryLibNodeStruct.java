/*
 * Holds one NecessaryLibNode's source name, path and type. The fields start as "", but the setters
 * store null when an attribute is missing.
 */
package com.cyralix.mwcodegenerate.xmlparse;

public class MwAddInfoNecessaryLibNodeStruct {
	private String sourceName = "";
	private String sourcePath = "";
	private String sourceType = "";

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName ;
	}
	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	public String getSourceName() {
		return sourceName;
	}
	public String getSourcePath() {
		return sourcePath;
	}
	public String getSourceType() {
		return sourceType;
	}
}
