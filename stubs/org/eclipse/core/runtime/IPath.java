/*
 * Stand-in for the Eclipse platform's path type (the IDE's host, not part of this project): a
 * path in the file system.
 */
package org.eclipse.core.runtime;

import java.io.File;

public class IPath {
	private final File file;

	public IPath(File file) {
		this.file = file;
	}

	public File toFile() {
		return file;
	}
}
