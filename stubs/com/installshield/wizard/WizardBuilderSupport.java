// Stand-in for the wizard framework: takes the services a bean declares at build time.
package com.installshield.wizard;

public class WizardBuilderSupport {
	private final WizardServices services;

	public WizardBuilderSupport(WizardServices services) {
		this.services = services;
	}

	public void putRequiredService(String name) {
		services.create(name);
	}
}
