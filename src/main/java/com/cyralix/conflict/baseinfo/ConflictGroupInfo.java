/*
 * A condition that decides whether something of the configuration applies. Type 1 is a nested
 * relation group, the form that the middleware add-info file's Relation gives.
 */
package com.cyralix.conflict.baseinfo;

public class ConflictGroupInfo {
	private int conditionType = 0;
	private NewRelationGroup nestConditionGroupObj = null;

	public void setConditionType(int conditionType) {
		this.conditionType = conditionType;
	}

	public void setNestConditionGroupObj(NewRelationGroup nestConditionGroupObj) {
		this.nestConditionGroupObj = nestConditionGroupObj;
	}

	public NewRelationGroup getNestConditionGroupObj() {
		return nestConditionGroupObj;
	}
}
