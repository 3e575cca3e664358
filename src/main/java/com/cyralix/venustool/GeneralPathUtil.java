/*
 * Paths of the IDE's own installation.
 */
package com.cyralix.venustool;

import java.io.File;

public class GeneralPathUtil {
	/**
	 * The system property that names the IDE's install folder.
	 */
	public static final String ECLIPSE_PATH_PROPERTY = "cyralix.eclipse.path";

	/**
	 * The IDE's install folder, always ending with a separator; the working folder when the
	 * setting is absent.
	 */
	public static String getEclipsePath() {
		String path = System.getProperty(ECLIPSE_PATH_PROPERTY, System.getProperty("user.dir"));
		if (!path.endsWith(File.separator)) {
			path = path + File.separator;
		}
		return path;
	}
}
