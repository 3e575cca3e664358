/*
 * One setting of a module: its name, value and value type (1 an upper-cased choice, 2 a value
 * kept as it is), with child settings keyed by name. A child knows its parent, so its path can be
 * built from the top.
 */
package com.cyralix.venustool.mcubasestruct;

import java.util.LinkedHashMap;

public class NodeStruct {
	private String name;
	private String value;
	private int type;
	private NodeStruct parentNode = null;
	private LinkedHashMap<String, NodeStruct> childNodes = new LinkedHashMap<String, NodeStruct>();

	public NodeStruct(String name, String value, int type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public int getType() {
		return type;
	}

	/**
	 * True when this node has child nodes.
	 */
	public boolean getParent() {
		return !childNodes.isEmpty();
	}

	public NodeStruct getParentNode() {
		return parentNode;
	}

	public LinkedHashMap<String, NodeStruct> getChildNodes() {
		return childNodes;
	}

	public void addChildNode(NodeStruct childNode) {
		childNode.parentNode = this;
		childNodes.put(childNode.getName(), childNode);
	}
}
