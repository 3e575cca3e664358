/*
 * The parameter trees of the configuration, keyed by peripheral or tab name.
 */
package com.cyralix.venustool.baseinfo.generalperi;

import java.util.LinkedHashMap;

public class GeneralPeriVariables {
	private static GeneralPeriVariables instance = null;
	public LinkedHashMap<String, GeneralPeriParaObject> GeneralPeriParaObjectList = new LinkedHashMap<String, GeneralPeriParaObject>();

	private GeneralPeriVariables() {
	}

	public static synchronized GeneralPeriVariables getInstance() {
		if (instance == null) {
			instance = new GeneralPeriVariables();
		}
		return instance;
	}
}
