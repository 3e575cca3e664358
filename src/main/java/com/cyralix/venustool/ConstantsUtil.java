/*
 * Enumerations shared across the IDE; callers pass their ordinals.
 */
package com.cyralix.venustool;

public class ConstantsUtil {
	public enum FileTypeEnum {
		isCFile, isHeadFile
	}

	/**
	 * The control that a parameter tree node shows: a group of nodes, a text field or a combo box.
	 */
	public enum ControlType {
		Group, Edit, Combox
	}
}
