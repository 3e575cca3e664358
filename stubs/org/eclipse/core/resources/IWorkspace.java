/*
 * Stand-in for the Eclipse workspace (the IDE's host, not part of this project): a folder.
 */
package org.eclipse.core.resources;

import java.io.File;

public class IWorkspace {
	private final File folder;

	IWorkspace(File folder) {
		this.folder = folder;
	}

	public IWorkspaceRoot getRoot() {
		return new IWorkspaceRoot(folder);
	}
}
