// Stand-in for the wizard framework: a bean that does its work when the wizard runs it.
package com.installshield.wizard;

public class WizardAction extends WizardBean {
	public void execute(WizardBeanEvent event) {
	}
}
