/*
 * Paths of the middleware description files, which lie under the IDE's configuration folder.
 */
package com.cyralix.venustool;

import java.io.File;

public class GlobalPathUtil {

	/**
	 * The folder that holds the middleware XML files and the library sources they name. It has no
	 * trailing separator, because the XML's paths start with one.
	 */
	public static String getMiddleWareXMLRootPath() {
		return GeneralPathUtil.getEclipsePath() + "configuration" + File.separator + "com.cyralix.config"
				+ File.separator + "MiddleWare";
	}

	public static String getMiddleWareXMLPath() {
		return getMiddleWareXMLRootPath() + File.separator + "MiddleWare.xml";
	}

	public static String getMiddleWareAddInfoXMLPath() {
		return getMiddleWareXMLRootPath() + File.separator + "MiddleWareAddInfo.xml";
	}

	/**
	 * The group of the MCU that the configuration holds; the XML's Group elements are matched
	 * against it.
	 */
	public static String getMiddleWareCurrentMcuGroup() {
		return GlobalVariables.getInstance().getMCUObj().getGroup();
	}
}
