/*
 * Stand-in for the CDT project model's setting entry kinds (the IDE's host, not part of this
 * project).
 */
package org.eclipse.cdt.core.settings.model;

public interface ICSettingEntry {
	int INCLUDE_PATH = 1;
}
