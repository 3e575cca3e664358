/*
 * The IDE's log: every package reports failures here under a tag. Messages go to
 * java.util.logging, so a failed parse or copy shows on the console of the running IDE.
 */
package com.cyralix.logging.ide;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogManager {
	private static LogManager instance = null;
	private final Logger logger = Logger.getLogger("com.cyralix");

	private LogManager() {
	}

	public static synchronized LogManager getInstance() {
		if (instance == null) {
			instance = new LogManager();
		}
		return instance;
	}

	public void logThrowable(String tag, Throwable throwable) {
		logger.log(Level.SEVERE, tag + ": " + throwable, throwable);
	}

	public void error(String tag, String msg) {
		logger.severe(tag + ": " + msg);
	}

	public void warn(String tag, String msg) {
		logger.warning(tag + ": " + msg);
	}
}
