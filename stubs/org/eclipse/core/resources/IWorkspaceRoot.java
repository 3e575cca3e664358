/*
 * Stand-in for the Eclipse workspace root (the IDE's host, not part of this project): each
 * subfolder of the workspace folder is a project of that name.
 */
package org.eclipse.core.resources;

import java.io.File;
import java.util.Vector;

public class IWorkspaceRoot {
	private final File folder;

	IWorkspaceRoot(File folder) {
		this.folder = folder;
	}

	public IProject[] getProjects() {
		Vector<IProject> projects = new Vector<IProject>();
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					projects.add(getProject(file.getName()));
				}
			}
		}
		return projects.toArray(new IProject[0]);
	}

	/**
	 * The project of that name, whether or not its folder exists.
	 */
	public IProject getProject(String name) {
		return new IProject(new File(folder, name).getAbsoluteFile());
	}
}
