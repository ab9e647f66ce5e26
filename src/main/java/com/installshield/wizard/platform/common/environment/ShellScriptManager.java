package com.installshield.wizard.platform.common.environment;

import com.installshield.wizard.service.ServiceException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A shell script that sets environment variables: read by initialize, changed in memory and
 * written back by makeUpdatePersistent. The subclass gives the shell's syntax.
 */
abstract class ShellScriptManager extends EnvironmentVariableManager {
	private final Path script;
	private final Pattern setting;
	private final Pattern unsetting;
	private final Pattern exporting;
	/**
	 * These are the lines as read. makeUpdatePersistent edits a copy, so the indexes in lastLine
	 * stay valid.
	 */
	private List<String> lines = new ArrayList<String>();
	/** For each variable, the line that last sets or unsets it. */
	private final Map<String, Integer> lastLine = new HashMap<String, Integer>();
	/** Raw values as the script last sets them; null once unset. */
	private final Map<String, String> values = new HashMap<String, String>();
	/**
	 * Insertion order means variables new to the script are added in the order they were first
	 * changed.
	 */
	private final Set<String> changed = new LinkedHashSet<String>();

	/**
	 * @param setting a line that sets a variable: group 1 the name, group 2 the value
	 * @param unsetting a line that unsets a variable: group 1 the name
	 * @param exporting a line that only exports a variable: group 1 the name; null where the shell has none
	 */
	ShellScriptManager(String script, String setting, String unsetting, String exporting) {
		this.script = Paths.get(script);
		this.setting = Pattern.compile(setting);
		this.unsetting = Pattern.compile(unsetting);
		this.exporting = exporting == null ? null : Pattern.compile(exporting);
	}

	/**
	 * @return the lines that give the variable its new value, or unset it where value is null.
	 */
	protected abstract String[] newSetting(String name, String value);

	public void initialize() throws IOException {
		// ISO-8859-1 maps each byte to one char, so text in any encoding is written back byte for
		// byte.
		lines = Files.readAllLines(script, StandardCharsets.ISO_8859_1);
		for (int i = 0; i < lines.size(); i++) {
			Matcher set = setting.matcher(lines.get(i));
			Matcher unset = unsetting.matcher(lines.get(i));
			// A later line overrides an earlier one. A line that matches neither pattern, such as
			// umask 022, is only kept as text.
			if (set.matches()) {
				values.put(set.group(1), unquote(set.group(2).trim()));
				lastLine.put(set.group(1), i);
			} else if (unset.matches()) {
				values.put(unset.group(1), null);
				lastLine.put(unset.group(1), i);
			}
		}
	}

	private static String unquote(String value) {
		int last = value.length() - 1;
		// last > 0 needs two characters, so a lone quote stays as it is. Only matching outer
		// quotes go: '/a:/b' gives /a:/b, but "x' is kept.
		if (last > 0 && (value.charAt(0) == '"' || value.charAt(0) == '\'') && value.charAt(last) == value.charAt(0)) {
			return value.substring(1, last);
		}
		return value;
	}

	public String getVariable(String name) {
		return values.get(name);
	}

	public void setVariable(String name, String value) {
		// Nothing reaches the file until makeUpdatePersistent.
		values.put(name, value);
		changed.add(name);
	}

	public void deleteVariable(String name) {
		setVariable(name, null);
	}

	/**
	 * The line that last set or unset a changed variable gives way to its new setting, which
	 * exports it too, so the lines that only export it go; a variable the script never set is
	 * added at the end. Every other line stays as it was.
	 */
	public void makeUpdatePersistent() throws ServiceException {
		// With no change the file is not rewritten at all.
		if (changed.isEmpty()) {
			return;
		}
		List<String> out = new ArrayList<String>(lines);
		for (String name : changed) {
			// A setting of several lines fills one slot, joined with the platform's line
			// separator.
			String text = String.join(System.lineSeparator(), newSetting(name, values.get(name)));
			if (lastLine.containsKey(name)) {
				out.set(lastLine.get(name), text);
			} else {
				out.add(text);
			}
		}
		// The loop goes backwards, so a removal leaves the indexes still to be visited in place.
		// The lines added at the end lie past them. Only the original lines are checked, so the
		// export inside a new setting stays. Example: A=1 followed by export A becomes just unset
		// A.
		for (int i = lines.size() - 1; exporting != null && i >= 0; i--) {
			Matcher export = exporting.matcher(lines.get(i));
			if (export.matches() && changed.contains(export.group(1))) {
				out.remove(i);
			}
		}
		try {
			Files.write(script, out, StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			throw new ServiceException(e);
		}
	}
}
