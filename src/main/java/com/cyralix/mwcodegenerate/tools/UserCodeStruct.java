/*
 * Mutable holder for four independent strings, each null until its setter runs; getters return the
 * last value set, unchecked.
 */
package com.cyralix.mwcodegenerate.tools;

public class UserCodeStruct {
	private String codeBegin;
	private String codeEnd;
	private String codeStr;
	private String codeFilePath;
	
	/**
	 * All fields start null, so a getter called before its setter yields null.
	 */
	public UserCodeStruct(){
		codeBegin = null;
		codeEnd = null;
		codeStr = null;
		codeFilePath = null;
	}

	public void setCodeBegin(String codeBegin) {
		this.codeBegin = codeBegin;
	}

	public void setCodeEnd(String codeEnd) {
		this.codeEnd = codeEnd;
	}

	public void setCodeStr(String codeStr) {
		this.codeStr = codeStr;
	}

	public void setCodeFilePath(String codeFilePath) {
		this.codeFilePath = codeFilePath;
	}

	public String getCodeBegin() {
		return codeBegin;
	}

	public String getCodeEnd() {
		return codeEnd;
	}

	public String getCodeStr() {
		return codeStr;
	}

	public String getCodeFilePath() {
		return codeFilePath;
	}
	
}
