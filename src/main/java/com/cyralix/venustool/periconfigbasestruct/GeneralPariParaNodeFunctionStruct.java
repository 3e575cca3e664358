/*
 * A function that a parameter tree node names: the static method (class, method, string
 * arguments) that computes its values, the type of its result such as "retStringArr", and its call
 * type ("1" when the code generation calls it).
 */
package com.cyralix.venustool.periconfigbasestruct;

public class GeneralPariParaNodeFunctionStruct {
	private String type;
	private String callType;
	private String className;
	private String functionName;
	private String[] args;

	public GeneralPariParaNodeFunctionStruct(String type, String callType, String className, String functionName, String... args) {
		this.type = type;
		this.callType = callType;
		this.className = className;
		this.functionName = functionName;
		this.args = args;
	}

	public String getType() {
		return type;
	}

	public String getCallType() {
		return callType;
	}

	public String getClassName() {
		return className;
	}

	public String getFunctionName() {
		return functionName;
	}

	public String[] getArgs() {
		return args;
	}
}
