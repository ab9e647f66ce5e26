// Stand-in for the wizard framework: the wizard that runs the beans and holds their services.
package com.installshield.wizard;

public class Wizard {
	private final WizardServices services = new WizardServices();

	public WizardServices getServices() {
		return services;
	}

	/**
	 * Hands the bean this wizard and creates the services that its build declares.
	 */
	public void add(WizardBean bean) {
		bean.setWizard(this);
		bean.build(new WizardBuilderSupport(services));
	}
}
