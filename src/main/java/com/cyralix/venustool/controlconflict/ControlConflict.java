/*
 * Helpers for settings whose controls depend on one another.
 */
package com.cyralix.venustool.controlconflict;

import com.cyralix.venustool.mcubasestruct.NodeStruct;

public class ControlConflict {
	/**
	 * The node's path from its top widget down to it, its names joined by "_"; path is what has
	 * been built below the node so far, "" at the start.
	 */
	public static String getNodePath(NodeStruct node, String path) {
		String nodePath = path.isEmpty() ? node.getName() : node.getName() + "_" + path;
		if (node.getParentNode() == null) {
			return nodePath;
		}
		return getNodePath(node.getParentNode(), nodePath);
	}
}
