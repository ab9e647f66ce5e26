/*
 * Passes each environment change to every manager it holds, in the order they were added, while a
 * read stops at the first manager that has a value. Each manager keeps its own state, and
 * makeUpdatePersistent asks each in turn to write it.
 */
package com.installshield.wizard.platform.common.environment;

import com.installshield.wizard.service.ServiceException;

import java.util.Vector;
import java.util.function.Consumer;

/**
 * Applies each change to all its managers, such as the Bourne and C shell scripts of one profile.
 */
public class EnvironmentVariableManagerGroup {
	/**
	 * A Vector keeps the add order and allows duplicates, so a manager added twice gets every
	 * change twice; for example, an append is then applied twice.
	 */
	private final Vector<EnvironmentVariableManager> managers = new Vector<EnvironmentVariableManager>();

	public void add(EnvironmentVariableManager manager) {
		managers.addElement(manager);
	}

	/**
	 * A RuntimeException from one manager stops the loop, so the managers before it are already
	 * changed and the ones after it are not.
	 */
	private void each(Consumer<EnvironmentVariableManager> change) {
		for (EnvironmentVariableManager manager : managers) {
			change.accept(manager);
		}
	}

	public void setVariable(String name, String value) {
		each(m -> m.setVariable(name, value));
	}

	public void appendVariable(String name, String value, String separator) {
		each(m -> m.appendVariable(name, value, separator));
	}

	public void prependVariable(String name, String value, String separator) {
		each(m -> m.prependVariable(name, value, separator));
	}

	public void unAppendVariable(String name, String value, String separator) {
		each(m -> m.unAppendVariable(name, value, separator));
	}

	public void unPrependVariable(String name, String value, String separator) {
		each(m -> m.unPrependVariable(name, value, separator));
	}

	public void deleteVariable(String name) {
		each(m -> m.deleteVariable(name));
	}

	/**
	 * @return the first manager's value that is set, or null.
	 */
	public String getVariable(String name) {
		for (EnvironmentVariableManager manager : managers) {
			String value = manager.getVariable(name);
			// A manager that has the variable unset gives null and is passed over, so the next
			// manager's value is used.
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	public void makeUpdatePersistent() throws ServiceException {
		for (EnvironmentVariableManager manager : managers) {
			// A ServiceException from one manager stops the loop, so the managers after it are not
			// written.
			manager.makeUpdatePersistent();
		}
	}
}
