/*
 * Mutable holder for one user-defined code region: its begin marker, end marker, code text and the
 * path of the file holding the markers, filled in through setters.
 */
package com.cyralix.mwcodegenerate.baseinfo;

public class MwUserCodeStruct {
    private String codeBegin = null;//用户自定义开始标识
    private String codeEnd = null;//用户自定义结尾标识
    private String codeStr = null;//代码字符串
    private String codeFilePath = null;//当前标识所处文件
    /**
     * Every field stays null until its setter runs, so callers must check getters for null.
     */
    public MwUserCodeStruct(){}

    public void setCodeBegin(String codeBegin) {
        this.codeBegin = codeBegin;
    }

    public void setCodeEnd(String codeEnd) {
        this.codeEnd = codeEnd;
    }

    /**
     * Stored as given, with no check against the markers.
     */
    public void setCodeStr(String codeStr){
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

    public String getCodeStr(){
        return codeStr;
    }

    public String getCodeFilePath() {
        return codeFilePath;
    }

}
