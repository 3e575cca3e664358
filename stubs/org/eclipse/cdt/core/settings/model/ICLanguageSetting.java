/*
 * Stand-in for a CDT language setting (the IDE's host, not part of this project): the entries of
 * one include-path option of a .cproject tool.
 */
package org.eclipse.cdt.core.settings.model;

public class ICLanguageSetting {
	private final ICLanguageSettingEntry[] includePaths;

	public ICLanguageSetting(ICLanguageSettingEntry[] includePaths) {
		this.includePaths = includePaths;
	}

	/**
	 * The include paths for ICSettingEntry.INCLUDE_PATH; no entries of any other kind.
	 */
	public ICLanguageSettingEntry[] getSettingEntries(int kind) {
		return kind == ICSettingEntry.INCLUDE_PATH ? includePaths : new ICLanguageSettingEntry[0];
	}
}
