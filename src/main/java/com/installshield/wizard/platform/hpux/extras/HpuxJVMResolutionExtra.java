package com.installshield.wizard.platform.hpux.extras;

import com.installshield.product.actions.JVMResolutionExtra;
import com.installshield.wizard.platform.hpux.HpuxUtils;

/**
 * Supplies the HP-UX key and platform id used in JVM resolution.
 */
public class HpuxJVMResolutionExtra extends JVMResolutionExtra {

	/**
	 * @return the platform-specific part of the JVM key that identifies the JDK family that works on the current platform.
	 */
	protected String getJVMKeyImpl() {
		return "hpux";
	}	

	/**
	 * @return the platform id to be used when looking for JVMs.
	 */
	protected String getPlatformIdImpl() {
		// Platform id comes from HpuxUtils rather than a constant.
		return HpuxUtils.getPlatformID();
	}
}
