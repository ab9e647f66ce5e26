package com.installshield.wizard.platform.hpux.extras;

import com.installshield.product.actions.JVMResolutionExtra;
import com.installshield.wizard.platform.hpux.HpuxUtils;

/**
 * Supplies the HP-UX key and platform id used in JVM resolution on HP-UX 11.x.
 */
public class Hpux11xJVMResolutionExtra extends JVMResolutionExtra {

	/**
	 * @return the platform-specific part of the JVM key that identifies the JDK family that works on the current platform.
	 */
	protected String getJVMKeyImpl() {
		// Same key as HpuxJVMResolutionExtra, so both classes match one JDK family.
		return "hpux";
	}	

	/**
	 * @return the platform id to be used when looking for JVMs.
	 */
	protected String getPlatformIdImpl() {
		return HpuxUtils.getPlatformID();
	}
}
