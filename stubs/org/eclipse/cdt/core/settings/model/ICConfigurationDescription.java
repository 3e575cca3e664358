/*
 * Stand-in for a CDT build configuration (the IDE's host, not part of this project): one
 * cconfiguration of the .cproject.
 */
package org.eclipse.cdt.core.settings.model;

public class ICConfigurationDescription {
	private final ICFolderDescription rootFolderDescription;

	public ICConfigurationDescription(ICFolderDescription rootFolderDescription) {
		this.rootFolderDescription = rootFolderDescription;
	}

	public ICFolderDescription getRootFolderDescription() {
		return rootFolderDescription;
	}
}
