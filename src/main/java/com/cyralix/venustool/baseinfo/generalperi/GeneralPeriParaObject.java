/*
 * The parameter tree of one peripheral or middleware tab, as the configuration view applies it.
 */
package com.cyralix.venustool.baseinfo.generalperi;

import com.cyralix.venustool.baseinfo.jtreenode.AbstractJTreeNode;

public class GeneralPeriParaObject {
	public AbstractJTreeNode PeriParaTreeApply;

	public GeneralPeriParaObject(AbstractJTreeNode periParaTreeApply) {
		PeriParaTreeApply = periParaTreeApply;
	}
}
