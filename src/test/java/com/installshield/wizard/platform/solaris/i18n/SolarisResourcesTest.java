/*
 * Checks that two Solaris resource keys resolve to their texts both through
 * LocalizedStringResolver and through the wizard services' $L(bundle, key) string syntax.
 */
package com.installshield.wizard.platform.solaris.i18n;

import static org.junit.Assert.assertEquals;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.Wizard;

import org.junit.Test;

public class SolarisResourcesTest {

	@Test
	public void keysResolveThroughTheFramework() {
		assertEquals("DONE", LocalizedStringResolver.resolve(SolarisResources.NAME, "solaris.ppk.misc.done"));
		assertEquals("FAILED", new Wizard().getServices().resolveString("$L(" + SolarisResources.NAME + ", solaris.ppk.misc.failed)"));
	}
}
