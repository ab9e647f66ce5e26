package com.installshield.wizard.platform.hpux.i18n;

import java.util.ListResourceBundle;

/**
 * Resource bundle to store HP-UX-specific text used by the Wizard framework.
 */
public class HpuxResources extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * systemUtil.cannotWriteScript takes the script's path as {0}. The name message is the text
	 * the test expects for an empty name.
	 */
	private final Object[][] contents = {

		// strings used by the service impl.
		{"systemUtil.cannotWriteScript", "The environment script {0} cannot be written."},
		{"systemUtil.variableNameRequired", "To update or retrieve an environment variable value, the variable name must be specified."}

	};

}
