// Stand-in for the wizard framework: a wizard panel, shown in a window or at the console.
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Label;
import java.awt.Panel;

public class ExtendedWizardPanel extends WizardBean {
	private String description;
	private Container contentPane;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String resolveString(String text) {
		return getWizard().getServices().resolveString(text);
	}

	public Container getContentPane() {
		return contentPane;
	}

	public Container getPane() {
		return new Panel();
	}

	/**
	 * What the host does when it shows the panel.
	 */
	public boolean enter(WizardBeanEvent event) {
		initialize();
		createUI(event);
		return queryEnter(event) && entered(event);
	}

	protected void initialize() {
		contentPane = new Panel(new BorderLayout());
	}

	protected void createUI(WizardBeanEvent event) {
		contentPane.add(new Label(resolveString(description)), BorderLayout.NORTH);
	}

	public boolean queryEnter(WizardBeanEvent event) {
		return true;
	}

	public boolean entered(WizardBeanEvent event) {
		return true;
	}

	public boolean queryExit(WizardBeanEvent event) {
		return true;
	}

	public void consoleInteraction(WizardBeanEvent event) {
	}
}
