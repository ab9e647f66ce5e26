package com.installshield.wizard.platform.common.environment;

import com.installshield.wizard.service.ServiceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A place that holds environment variables: a shell script or the running process. Appending,
 * prepending and taking entries back are worked out here from getVariable and setVariable.
 */
public abstract class EnvironmentVariableManager {

	/**
	 * This does nothing by default. The script managers read their file here.
	 */
	public void initialize() throws IOException {
	}

	/**
	 * Nothing is written by default, since changes to the process take effect at once.
	 */
	public void makeUpdatePersistent() throws ServiceException {
	}

	/**
	 * @return the variable's value, or null where it has none.
	 */
	public abstract String getVariable(String name);

	public abstract void setVariable(String name, String value);

	public abstract void deleteVariable(String name);

	/**
	 * What an append or prepend extends when the variable has no value here: the inherited value,
	 * as a reference; null where there is nothing to inherit.
	 */
	protected String inheritedValue(String name) {
		return "$" + name;
	}

	private String currentValue(String name) {
		String value = getVariable(name);
		return value != null ? value : inheritedValue(name);
	}

	public void appendVariable(String name, String value, String separator) {
		String current = currentValue(name);
		// current is null only where inheritedValue gives null, and then the value stands alone.
		// Appending /x to an unset P in a script gives $P:/x.
		setVariable(name, current == null ? value : current + separator + value);
	}

	public void prependVariable(String name, String value, String separator) {
		String current = currentValue(name);
		setVariable(name, current == null ? value : value + separator + current);
	}

	/**
	 * Takes off the last entry equal to value.
	 */
	public void unAppendVariable(String name, String value, String separator) {
		removeEntry(name, value, separator, true);
	}

	/**
	 * Takes off the first entry equal to value.
	 */
	public void unPrependVariable(String name, String value, String separator) {
		removeEntry(name, value, separator, false);
	}

	/**
	 * An unset variable is left alone. Pattern.quote makes the separator literal, and the limit -1
	 * keeps empty entries. With no match nothing is set or marked as changed. Example: unappending
	 * /a from /a:/b:/a gives /a:/b.
	 */
	private void removeEntry(String name, String value, String separator, boolean last) {
		String current = getVariable(name);
		if (current == null) {
			return;
		}
		List<String> entries = new ArrayList<String>(Arrays.asList(current.split(Pattern.quote(separator), -1)));
		int index = last ? entries.lastIndexOf(value) : entries.indexOf(value);
		if (index >= 0) {
			entries.remove(index);
			setVariable(name, String.join(separator, entries));
		}
	}
}
