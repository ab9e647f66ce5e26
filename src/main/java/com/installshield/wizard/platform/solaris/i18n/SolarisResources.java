package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

/**
 * Special resource bundle to store solaris-specific text used by the
 * Wizard framework.
 */
public class SolarisResources extends ListResourceBundle {
	/**
	 * Same base name as the _en bundle, so both resolve under this one key.
	 */
	public static final String NAME = "com.installshield.wizard.platform.solaris.i18n.SolarisResources";

	/**
	 * Returns the live array, so callers can change the shared entries.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Key systemUtil.variableNameRequired must match the key the service impl looks up.
	 */
	private final Object[][] contents = {

		// strings used by the service impl.
		{"solaris.ppk.misc.failed", "FAILED"},
		{"solaris.ppk.misc.done", "DONE"},
		{"solaris.ppk.cde.reload.desktop.actions", "Reloading CDE Desktop Actions"},
		{"solaris.ppk.cde.reload.desktop.icons", "Reloading CDE Desktop Application Icons"},
		{"solaris.ppk.prodreg.committing", "Committing changes to the Solaris Product Registry"},
		{"systemUtil.variableNameRequired", "To update or retrieve an environment variable value, the variable name must be specified."}

	};

}
