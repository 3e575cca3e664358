/*
 * Stand-in for the CDT project model (the IDE's host, not part of this project). A project's
 * description is read from its .cproject: each cconfiguration is a configuration, each option of
 * valueType "includePath" in it a language setting, and each listOptionValue of that option an
 * include path, unquoted, with the "../" that leads from the build folder to the project removed.
 */
package org.eclipse.cdt.core.model;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICFolderDescription;
import org.eclipse.cdt.core.settings.model.ICLanguageSetting;
import org.eclipse.cdt.core.settings.model.ICLanguageSettingEntry;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import java.io.File;
import java.util.Vector;

public class CoreModel {
	private static final CoreModel instance = new CoreModel();

	public static CoreModel getDefault() {
		return instance;
	}

	/**
	 * Throws when the project's .cproject is missing or is not XML.
	 */
	public ICProjectDescription getProjectDescription(IProject project) throws CoreException {
		File cproject = new File(project.getLocation().toFile(), ".cproject");
		Document document;
		try {
			document = new SAXReader().read(cproject);
		} catch (DocumentException e) {
			throw new CoreException("Cannot read " + cproject, e);
		}
		Vector<ICConfigurationDescription> configurations = new Vector<ICConfigurationDescription>();
		for (Element configuration : descendants(document.getRootElement(), "cconfiguration", new Vector<Element>())) {
			Vector<ICLanguageSetting> languageSettings = new Vector<ICLanguageSetting>();
			for (Element option : descendants(configuration, "option", new Vector<Element>())) {
				if (!"includePath".equals(option.attributeValue("valueType"))) {
					continue;
				}
				Vector<ICLanguageSettingEntry> entries = new Vector<ICLanguageSettingEntry>();
				for (Element value : option.elements("listOptionValue")) {
					String path = value.attributeValue("value", "").replace("\"", "");
					entries.add(new ICLanguageSettingEntry(path.startsWith("../") ? path.substring(3) : path));
				}
				languageSettings.add(new ICLanguageSetting(entries.toArray(new ICLanguageSettingEntry[0])));
			}
			configurations.add(new ICConfigurationDescription(
					new ICFolderDescription(languageSettings.toArray(new ICLanguageSetting[0]))));
		}
		return new ICProjectDescription(configurations.toArray(new ICConfigurationDescription[0]));
	}

	private static Vector<Element> descendants(Element parent, String name, Vector<Element> found) {
		for (Element child : parent.elements()) {
			if (child.getName().equals(name)) {
				found.add(child);
			}
			descendants(child, name, found);
		}
		return found;
	}
}
