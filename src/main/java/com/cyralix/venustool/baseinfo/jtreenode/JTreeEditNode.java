/*
 * A node whose value is typed into a text field.
 */
package com.cyralix.venustool.baseinfo.jtreenode;

import com.cyralix.venustool.ConstantsUtil;

public class JTreeEditNode extends AbstractJTreeNode {
	private static final long serialVersionUID = 1L;

	public JTreeEditNode(String name, String value) {
		super(name, value);
	}

	@Override
	public int getType() {
		return ConstantsUtil.ControlType.Edit.ordinal();
	}
}
