/*
 * Stand-in for the Eclipse platform's checked exception (the IDE's host, not part of this
 * project): a workspace or project model operation failed.
 */
package org.eclipse.core.runtime;

public class CoreException extends Exception {
	private static final long serialVersionUID = 1L;

	public CoreException(String message, Throwable cause) {
		super(message, cause);
	}
}
