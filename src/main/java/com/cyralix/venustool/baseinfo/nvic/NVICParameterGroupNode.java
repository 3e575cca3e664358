/*
 * One parameter group of the interrupt controller: for an interrupt, its content is the
 * interrupt's display name, and its parameters are Enabled, PreemptionPriority, SubPriority and
 * the like.
 */
package com.cyralix.venustool.baseinfo.nvic;

import java.util.LinkedHashMap;

public class NVICParameterGroupNode {
	private String content;
	private boolean visible;
	private LinkedHashMap<String, ParameterNode> NVICParameterInfo = new LinkedHashMap<String, ParameterNode>();

	public NVICParameterGroupNode(String content, boolean visible) {
		this.content = content;
		this.visible = visible;
	}

	public String getContent() {
		return content;
	}

	public boolean isVisible() {
		return visible;
	}

	public LinkedHashMap<String, ParameterNode> getNVICParameterInfo() {
		return NVICParameterInfo;
	}
}
