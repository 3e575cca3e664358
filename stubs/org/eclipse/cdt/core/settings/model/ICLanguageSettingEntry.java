/*
 * Stand-in for a CDT language setting entry (the IDE's host, not part of this project): one
 * include path.
 */
package org.eclipse.cdt.core.settings.model;

public class ICLanguageSettingEntry {
	private final String name;

	public ICLanguageSettingEntry(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
