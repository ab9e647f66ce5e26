package com.installshield.wizard.platform.hpux.service.system;

import com.installshield.wizard.platform.common.environment.EnvironmentVariableManager;

/**
 * Makes the environment changes on the running process's variables, which HpuxEnvironment holds.
 */
public class ProcessEnvironmentVariableManager extends EnvironmentVariableManager {

	public String getVariable(String name) {
		return HpuxEnvironment.getProcessEnvironmentVariable(name);
	}

	public void setVariable(String name, String value) {
		// Only the copy changes. System.getenv still gives the JVM's original value.
		HpuxEnvironment.setProcessEnvironmentVariable(name, value);
	}

	public void deleteVariable(String name) {
		HpuxEnvironment.setProcessEnvironmentVariable(name, null);
	}

	/**
	 * The process has nothing to refer to: appending to or prepending to no value gives the value alone.
	 */
	protected String inheritedValue(String name) {
		return null;
	}
}
