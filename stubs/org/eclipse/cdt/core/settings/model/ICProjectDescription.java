/*
 * Stand-in for a CDT project description (the IDE's host, not part of this project): the build
 * configurations of a .cproject.
 */
package org.eclipse.cdt.core.settings.model;

public class ICProjectDescription {
	private final ICConfigurationDescription[] configurations;

	public ICProjectDescription(ICConfigurationDescription[] configurations) {
		this.configurations = configurations;
	}

	public ICConfigurationDescription[] getConfigurations() {
		return configurations;
	}
}
