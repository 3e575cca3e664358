/*
 * Checks conditions against the configuration that the IDE holds.
 */
package com.cyralix.conflict;

import com.cyralix.conflict.baseinfo.ConflictGroupInfo;
import com.cyralix.conflict.baseinfo.NewRelationGroup;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.mcubasestruct.NodeStruct;

import java.util.Map;

public class ConflictCheck {
	/**
	 * True when the condition holds: each of its relation's conditions (one of them, for "Or")
	 * finds its peripheral's setting configured to its value. A group without a relation holds.
	 */
	public static boolean ConditionCheck(ConflictGroupInfo groupInfo) {
		NewRelationGroup relationGroup = groupInfo.getNestConditionGroupObj();
		if (relationGroup == null) {
			return true;
		}
		boolean isOr = "Or".equalsIgnoreCase(relationGroup.logic);
		for (NewRelationGroup.Condition condition : relationGroup.conditions) {
			if (isConfigured(condition) == isOr) {
				return isOr;
			}
		}
		return !isOr;
	}

	private static boolean isConfigured(NewRelationGroup.Condition condition) {
		Map<String, NodeStruct> settings = GlobalVariables.getInstance().PeripheralConfigObjMap.get(condition.peri);
		NodeStruct setting = settings == null ? null : settings.get(condition.key);
		return setting != null && setting.getValue().equals(condition.value);
	}
}
