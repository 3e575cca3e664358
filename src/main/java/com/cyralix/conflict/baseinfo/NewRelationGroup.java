/*
 * A parsed Relation: conditions on the configured value of a peripheral's setting, joined by
 * "And" (all must hold) or "Or" (one must hold).
 */
package com.cyralix.conflict.baseinfo;

import java.util.Vector;

public class NewRelationGroup {
	/**
	 * One condition: the setting Key of peripheral Peri is configured to Value.
	 */
	public static class Condition {
		public String peri;
		public String key;
		public String value;

		public Condition(String peri, String key, String value) {
			this.peri = peri;
			this.key = key;
			this.value = value;
		}
	}

	public String name;
	public String logic;
	public Vector<Condition> conditions = new Vector<Condition>();

	public NewRelationGroup(String name, String logic) {
		this.name = name;
		this.logic = logic;
	}
}
