// Stand-in for the wizard framework: a platform's part in looking for a JVM.
package com.installshield.product.actions;

public abstract class JVMResolutionExtra {
	public String getJVMKey() {
		return getJVMKeyImpl();
	}

	public String getPlatformId() {
		return getPlatformIdImpl();
	}

	protected abstract String getJVMKeyImpl();

	protected abstract String getPlatformIdImpl();
}
