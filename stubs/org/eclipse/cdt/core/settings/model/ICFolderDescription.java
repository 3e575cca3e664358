/*
 * Stand-in for a CDT folder description (the IDE's host, not part of this project): the language
 * settings of a configuration's root folder.
 */
package org.eclipse.cdt.core.settings.model;

public class ICFolderDescription {
	private final ICLanguageSetting[] languageSettings;

	public ICFolderDescription(ICLanguageSetting[] languageSettings) {
		this.languageSettings = languageSettings;
	}

	public ICLanguageSetting[] getLanguageSettings() {
		return languageSettings;
	}
}
