package com.installshield.wizard.platform.common.environment;

/**
 * Environment variables in a Bourne shell script: NAME=value, export NAME=value, unset NAME.
 */
public class BourneShellManager extends ShellScriptManager {

	public BourneShellManager(String script) {
		super(script, "\\s*(?:export\\s+)?([A-Za-z_][A-Za-z0-9_]*)=(.*)", "\\s*unset\\s+([A-Za-z_][A-Za-z0-9_]*)\\s*",
			"\\s*export\\s+([A-Za-z_][A-Za-z0-9_]*)\\s*");
	}

	/**
	 * Double quotes keep a value with spaces whole while still expanding references such as $PATH.
	 * A null value gives unset.
	 */
	protected String[] newSetting(String name, String value) {
		if (value == null) {
			return new String[] {"unset " + name};
		}
		return new String[] {name + "=\"" + value + "\"", "export " + name};
	}
}
