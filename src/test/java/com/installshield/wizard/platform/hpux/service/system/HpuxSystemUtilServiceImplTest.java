/*
 * Checks the HP-UX system utility service in a temporary home. It tests that environment changes
 * reach the process copy at once and reach both the Bourne .profile and the C shell .login at
 * cleanup, and it checks the value rules of the script and process managers. It also covers the
 * refusal of an empty name, removal of a folder after exit, and the platform identity. The tests
 * share one service built for the class and the static process environment.
 */
package com.installshield.wizard.platform.hpux.service.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.installshield.product.actions.JVMResolutionExtra;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.common.environment.BourneShellManager;
import com.installshield.wizard.platform.hpux.extras.Hpux11xJVMResolutionExtra;
import com.installshield.wizard.platform.hpux.extras.HpuxJVMResolutionExtra;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class HpuxSystemUtilServiceImplTest {
	private static Path home;
	private static HpuxSystemUtilServiceImpl service;

	/**
	 * Before the first call: the profile groups are built once per JVM, from these properties.
	 */
	@BeforeClass
	public static void userWithProfiles() throws Exception {
		home = Files.createTempDirectory("home");
		// user.home points at the temporary directory, so only the scripts written just above are
		// read and changed.
		System.setProperty("user.name", "tester");
		System.setProperty("user.home", home.toString());
		Files.write(home.resolve(".profile"), Arrays.asList("umask 022", "EDITOR=vi", "export EDITOR"));
		Files.write(home.resolve(".login"), Arrays.asList("set history=100", "setenv EDITOR vi"));
		Wizard wizard = new Wizard();
		new WizardBuilderSupport(wizard.getServices()).putRequiredService("systemUtilService");
		service = (HpuxSystemUtilServiceImpl) wizard.getServices().getService("systemUtilService");
	}

	@Test
	public void changesReachTheProcessAtOnceAndBothScriptsAtCleanup() throws Exception {
		service.appendEnvironmentVariable("PATH", "/opt/x/bin", ":", 2);
		service.setEnvironmentVariable("EDITOR", "emacs", 2);
		// The process copy changes before any cleanup, and the appended entry follows the real
		// PATH.
		assertTrue(service.getEnvironmentVariable("PATH").endsWith(":/opt/x/bin"));
		assertEquals("emacs", service.getEnvironmentVariable("EDITOR"));
		// The raw value in profile 2 comes from .profile, which never sets PATH, so the append
		// extends the reference $PATH rather than the real value.
		assertEquals("$PATH:/opt/x/bin", service.getRawEnvironmentVariable("PATH", 2));
		service.cleanup();
		// The export EDITOR line seen here is written by the new setting: the two-line setting
		// takes the place of EDITOR=vi, and the old export line is dropped. PATH, never set in the
		// script, is added at the end.
		assertEquals(Arrays.asList("umask 022", "EDITOR=\"emacs\"", "export EDITOR", "PATH=\"$PATH:/opt/x/bin\"", "export PATH"),
			Files.readAllLines(home.resolve(".profile")));
		// The C shell script braces the reference, and lines it does not set, such as set history,
		// stay as they were.
		assertEquals(Arrays.asList("set history=100", "setenv EDITOR \"emacs\"", "setenv PATH \"${PATH}:/opt/x/bin\""),
			Files.readAllLines(home.resolve(".login")));
		// Sourcing the written .profile in a real sh shows that it parses and exports the new
		// values.
		Process sh = new ProcessBuilder("sh", "-c", ". '" + home.resolve(".profile") + "'; echo $EDITOR $PATH").start();
		String sourced = new BufferedReader(new InputStreamReader(sh.getInputStream())).readLine();
		assertTrue(sourced, sourced.startsWith("emacs ") && sourced.endsWith(":/opt/x/bin"));
	}

	@Test
	public void valueRules() throws Exception {
		Path script = Files.createTempFile("profile", ".sh");
		Files.write(script, Arrays.asList("A=1", "export A", "P='/a:/b:/a'", "# P"));
		BourneShellManager sh = new BourneShellManager(script.toString());
		sh.initialize();
		// Trace: P unquotes to /a:/b:/a, and the append gives /a:/b:/a:/c. unAppend then drops the
		// last /a, which gives /a:/b:/c.
		sh.appendVariable("P", "/c", ":");
		sh.unAppendVariable("P", "/a", ":");
		assertEquals("/a:/b:/c", sh.getVariable("P"));
		// The prepend gives /d:/a:/b:/c, and unPrepend drops the first /a, which gives /d:/b:/c.
		sh.prependVariable("P", "/d", ":");
		sh.unPrependVariable("P", "/a", ":");
		assertEquals("/d:/b:/c", sh.getVariable("P"));
		sh.prependVariable("N", "/x", ":");
		sh.deleteVariable("A");
		sh.makeUpdatePersistent();
		// A=1 becomes unset A and export A is dropped. The comment line stays as it was, and N,
		// never set in the script, is added at the end with the reference $N after the new entry.
		assertEquals(Arrays.asList("unset A", "P=\"/d:/b:/c\"", "export P", "# P", "N=\"/x:$N\"", "export N"), Files.readAllLines(script));
		// the process has no inherited value to refer to
		new ProcessEnvironmentVariableManager().appendVariable("UNSET_IN_TEST", "/x", ":");
		assertEquals("/x", HpuxEnvironment.getProcessEnvironmentVariable("UNSET_IN_TEST"));
	}

	@Test
	public void emptyNameIsRefused() {
		try {
			service.setEnvironmentVariable("", "x", 2);
			fail();
		} catch (ServiceException e) {
			// The message is the HpuxResources text under systemUtil.variableNameRequired.
			assertEquals("To update or retrieve an environment variable value, the variable name must be specified.", e.getMessage());
		}
	}

	@Test
	public void lockedFolderIsRemovedByTheRemover() throws Exception {
		Path dir = Files.createTempDirectory("locked");
		Files.createFile(dir.resolve("file"));
		service.addFileToDeleteOnExit(dir.toString());
		service.deleteFilesAfterExit();
		// The polling waits up to 100 times 100 ms, because the remover runs as its own process
		// and first sleeps one second.
		for (int i = 0; i < 100 && Files.exists(dir); i++) {
			Thread.sleep(100);
		}
		assertFalse(Files.exists(dir));
	}

	@Test
	public void identityOnHpuxAndElsewhere() {
		String os = System.getProperty("os.name");
		try {
			System.setProperty("os.name", "HP-UX");
			assertTrue(service.getSystemCompatibility() > 0);
		} finally {
			System.setProperty("os.name", os);
		}
		// This holds only where the real os.name is not HP-UX.
		assertEquals(0, service.getSystemCompatibility());
		for (JVMResolutionExtra extra : new JVMResolutionExtra[] {new HpuxJVMResolutionExtra(), new Hpux11xJVMResolutionExtra()}) {
			assertEquals("hpux", extra.getJVMKey());
			assertEquals(service.getPlatformId(), extra.getPlatformId());
		}
	}
}
