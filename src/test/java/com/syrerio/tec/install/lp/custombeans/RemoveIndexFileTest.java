/*
 * Checks that RemoveIndexFile deletes two fixed files under the install directory named by the
 * installLocation property of bean5 and keeps a third. It also checks that a second run, with the
 * files already gone, completes and leaves the same state.
 */
package com.syrerio.tec.install.lp.custombeans;

import static org.junit.Assert.assertEquals;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RemoveIndexFileTest {

	@Test
	public void deletesBothFilesAndNothingElse() throws Exception {
		Path dir = Files.createTempDirectory("install");
		// The $ in the first name is a literal character of the file name.
		List<String> names = Arrays.asList("nls/com/tivoli/messages/tec_tasks$Index.class",
			"nls/com/tivoli/tec/Resources/help/tecHelp.hs", "nls/com/tivoli/messages/keep.class");
		for (String name : names) {
			Files.createDirectories(dir.resolve(name).getParent());
			Files.createFile(dir.resolve(name));
		}
		Wizard wizard = new Wizard();
		wizard.getServices().setBeanProperty("bean5", "installLocation", dir.toString());
		RemoveIndexFile action = new RemoveIndexFile();
		wizard.add(action);
		// The second run finds both target files already gone, so it shows that their absence is
		// handled without a failure.
		for (int run = 0; run < 2; run++) {
			action.execute(new WizardBeanEvent(wizard));
			for (int i = 0; i < names.size(); i++) {
				// The file name is the assertion message, and only index 2 is expected to still
				// exist.
				assertEquals(names.get(i), i == 2, new File(dir.toFile(), names.get(i)).exists());
			}
		}
	}
}
