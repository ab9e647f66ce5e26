package com.installshield.wizard.platform.hpux.service.system;

import java.util.Hashtable;

/**
 * The running process's environment variables. The HP-UX native library that reads and changes
 * them is not here: load takes them from the JVM's own environment, and changes stay in this copy.
 */
public class HpuxEnvironment {
	/**
	 * A Hashtable holds no null values, so a null value removes the entry instead.
	 */
	private static final Hashtable<String, String> variables = new Hashtable<String, String>();
	private static boolean loaded = false;

	public static synchronized void load() {
		// Only the first load copies. Later calls keep the changes made since then.
		if (!loaded) {
			variables.putAll(System.getenv());
			loaded = true;
		}
	}

	public static String getProcessEnvironmentVariable(String name) {
		return variables.get(name);
	}

	/**
	 * This is package-private, so only this package can change the copy.
	 */
	static void setProcessEnvironmentVariable(String name, String value) {
		if (value == null) {
			variables.remove(name);
		} else {
			variables.put(name, value);
		}
	}
}
