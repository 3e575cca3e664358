/*
 * Stand-in for an Eclipse project (the IDE's host, not part of this project): a folder of the
 * workspace.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

import java.io.File;

public class IProject {
	private final File location;

	IProject(File location) {
		this.location = location;
	}

	public boolean exists() {
		return location.isDirectory();
	}

	public IPath getLocation() {
		return new IPath(location);
	}
}
