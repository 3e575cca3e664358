/*
 * Stand-in for the Eclipse platform's resources plug-in (the IDE's host, not part of this
 * project): the workspace is the folder that the system property "cyralix.workspace" names (the
 * working folder when it is absent).
 */
package org.eclipse.core.resources;

import java.io.File;

public class ResourcesPlugin {
	public static final String WORKSPACE_PROPERTY = "cyralix.workspace";

	public static IWorkspace getWorkspace() {
		return new IWorkspace(new File(System.getProperty(WORKSPACE_PROPERTY, System.getProperty("user.dir"))));
	}
}
