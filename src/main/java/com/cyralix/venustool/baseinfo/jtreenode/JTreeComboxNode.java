/*
 * A node whose value is chosen in a combo box; its value is the displayed item, and each item
 * carries the value that goes into the code.
 */
package com.cyralix.venustool.baseinfo.jtreenode;

import com.cyralix.venustool.ConstantsUtil;
import com.cyralix.venustool.periconfigbasestruct.GeneralPariParaNodeItemStruct;

import java.util.LinkedHashMap;

public class JTreeComboxNode extends AbstractJTreeNode {
	private static final long serialVersionUID = 1L;
	private LinkedHashMap<String, GeneralPariParaNodeItemStruct> possibleValueList = new LinkedHashMap<String, GeneralPariParaNodeItemStruct>();

	public JTreeComboxNode(String name, String value) {
		super(name, value);
	}

	@Override
	public int getType() {
		return ConstantsUtil.ControlType.Combox.ordinal();
	}

	/**
	 * Display value -> item, live.
	 */
	public LinkedHashMap<String, GeneralPariParaNodeItemStruct> getPossibleValueList() {
		return possibleValueList;
	}
}
