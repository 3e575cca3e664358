/*
 * A node of a parameter tree: a named, possibly hidden setting with its displayed value, the
 * control that shows it, and optionally a function that computes values for it.
 */
package com.cyralix.venustool.baseinfo.jtreenode;

import com.cyralix.venustool.periconfigbasestruct.GeneralPariParaNodeFunctionStruct;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractJTreeNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;
	private String name;
	private String value;
	private boolean visible = true;
	private GeneralPariParaNodeFunctionStruct function = null;

	public AbstractJTreeNode(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * The ordinal of the ConstantsUtil.ControlType that shows this node.
	 */
	public abstract int getType();

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean ifHasFunction() {
		return function != null;
	}

	public GeneralPariParaNodeFunctionStruct getFuntion() {
		return function;
	}

	public void setFunction(GeneralPariParaNodeFunctionStruct function) {
		this.function = function;
	}
}
