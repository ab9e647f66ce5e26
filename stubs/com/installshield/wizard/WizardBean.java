// Stand-in for the wizard framework: what every wizard bean, action or panel, has from its wizard.
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;

public class WizardBean {
	private Wizard wizard;

	public Wizard getWizard() {
		return wizard;
	}

	void setWizard(Wizard wizard) {
		this.wizard = wizard;
	}

	/**
	 * Declares the services the bean needs; the wizard creates just those.
	 */
	public void build(WizardBuilderSupport support) {
	}

	public Object getService(String name) throws ServiceException {
		return wizard.getServices().getService(name);
	}

	public void logEvent(Object source, String type, Object event) {
		System.err.println(type + ": " + source.getClass().getName() + ": " + event);
	}
}
