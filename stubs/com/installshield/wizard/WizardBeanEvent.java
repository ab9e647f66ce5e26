// Stand-in for the wizard framework: the event the wizard passes to its beans.
package com.installshield.wizard;

import java.util.EventObject;

public class WizardBeanEvent extends EventObject {
	public WizardBeanEvent(Object source) {
		super(source);
	}
}
