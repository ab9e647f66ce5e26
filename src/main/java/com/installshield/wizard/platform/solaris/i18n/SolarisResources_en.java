package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

/**
 * Special resource bundle to store solaris-specific text used by the
 * Wizard framework.
 */
public class SolarisResources_en extends ListResourceBundle {
	/**
	 * Holds the base bundle name, without the _en suffix, for lookups through either class.
	 */
	public static final String NAME = "com.installshield.wizard.platform.solaris.i18n.SolarisResources";

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Must stay in step with the base bundle; an entry missing here is taken from the base bundle
	 * by lookup fallback.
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
