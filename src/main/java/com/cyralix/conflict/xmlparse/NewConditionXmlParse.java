/*
 * Reads a Relation element:
 * <Relation Name="..." Logic="And|Or"><Condition Peri="USART0" Key="Mode" Value="DMA"/>...</Relation>
 * A missing Logic means "And".
 */
package com.cyralix.conflict.xmlparse;

import com.cyralix.conflict.baseinfo.NewRelationGroup;

import org.dom4j.Element;

public class NewConditionXmlParse {
	/**
	 * Returns a group whose logic is never null, so ConflictCheck can compare it directly; there
	 * any Logic other than "Or", in any letter case, is evaluated as "And".
	 */
	public static NewRelationGroup ParseNewConditionRelationNode(Element relationElement) {
		String logic = relationElement.attributeValue("Logic");
		NewRelationGroup relationGroup = new NewRelationGroup(relationElement.attributeValue("Name"),
				logic == null ? "And" : logic);
		// Missing Peri, Key or Value attributes stay null; a Relation with no Condition children
		// holds under "And" and fails under "Or".
		for (Element conditionElement : relationElement.elements("Condition")) {
			relationGroup.conditions.add(new NewRelationGroup.Condition(conditionElement.attributeValue("Peri"),
					conditionElement.attributeValue("Key"), conditionElement.attributeValue("Value")));
		}
		return relationGroup;
	}
}
