/*
 * Holds the English texts of the feature panel as key and value pairs that ListResourceBundle
 * looks up by key; a {0} in a text is a placeholder that the caller fills, such as the product
 * name or a feature's name.
 */
package com.installshield.product.i18n;

import java.util.ListResourceBundle;

/**
 * Resource bundle to store the text of the product panels.
 */
public class ProductResources extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The console texts ask the user to type a feature's number, -1 to go up one level or 0 when
	 * done, which is the input FeaturePanelTest feeds in.
	 */
	private final Object[][] contents = {

		// strings used by FeaturePanel.
		{"FeaturePanel.description", "Select the features of {0} that you would like to install:"},
		{"FeaturePanel.rootNodeName", "Features"},
		{"FeaturePanel.consoleChooseItem", "To select or deselect a feature, or to see its sub-features, type its number."},
		{"FeaturePanel.consoleContinueInstall", "Type -1 to go back up one level, or 0 when you are done."},
		{"FeaturePanel.consoleChooseAction", "What would you like to do?"},
		{"FeaturePanel.consoleSelectDifferentItem", "Choose another feature"},
		{"FeaturePanel.consoleToggleInstallStatus", "Select or deselect \"{0}\""},
		{"FeaturePanel.consoleViewChildren", "See the sub-features of \"{0}\""}

	};

}
