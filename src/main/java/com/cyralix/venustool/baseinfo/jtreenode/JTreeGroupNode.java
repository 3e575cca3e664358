/*
 * A node that only groups other nodes, and the root of a tree.
 */
package com.cyralix.venustool.baseinfo.jtreenode;

import com.cyralix.venustool.ConstantsUtil;

public class JTreeGroupNode extends AbstractJTreeNode {
	private static final long serialVersionUID = 1L;

	public JTreeGroupNode(String name) {
		super(name, "");
	}

	@Override
	public int getType() {
		return ConstantsUtil.ControlType.Group.ordinal();
	}
}
