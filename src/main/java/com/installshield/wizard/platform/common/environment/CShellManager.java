package com.installshield.wizard.platform.common.environment;

/**
 * Environment variables in a C shell script: setenv NAME value, unsetenv NAME.
 */
public class CShellManager extends ShellScriptManager {

	public CShellManager(String script) {
		// There is no export pattern because setenv already exports, so no line here only exports
		// a variable.
		super(script, "\\s*setenv\\s+([A-Za-z_][A-Za-z0-9_]*)\\s+(.*)", "\\s*unsetenv\\s+([A-Za-z_][A-Za-z0-9_]*)\\s*", null);
	}

	/**
	 * Braced, so that a separator such as ':' after it is not taken for a modifier.
	 */
	protected String inheritedValue(String name) {
		return "${" + name + "}";
	}

	protected String[] newSetting(String name, String value) {
		if (value == null) {
			return new String[] {"unsetenv " + name};
		}
		return new String[] {"setenv " + name + " \"" + value + "\""};
	}
}
