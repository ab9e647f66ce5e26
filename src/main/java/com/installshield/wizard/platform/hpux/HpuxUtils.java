package com.installshield.wizard.platform.hpux;

import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardServices;
import com.installshield.wizard.platform.hpux.service.system.HpuxEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * What the HP-UX platform code shares: its id, how well it fits this system, the locked-file
 * remover and the native library.
 */
public class HpuxUtils {
	private static final String PLATFORM_ID = "hpuxppk";

	/**
	 * Run as "remover [-d] -F listfile" when the JVM exits; deletes each path named in the list
	 * file, one a line, in order. It waits a moment for the JVM to let go of its files, and goes on
	 * when nothing reads its output.
	 */
	private static final String LOCKED_FILE_REMOVER = "#!/bin/sh\n"
		+ "trap '' HUP PIPE\n"
		+ "debug=false\n"
		+ "if [ \"$1\" = -d ]; then debug=true; shift; fi\n"
		+ "[ \"$1\" = -F ] || exit 2\n"
		+ "sleep 1\n"
		+ "while IFS= read -r file; do\n"
		+ "\t$debug && echo \"rm -rf $file\"\n"
		+ "\trm -rf \"$file\"\n"
		+ "done < \"$2\"\n";

	public static String getPlatformID() {
		return PLATFORM_ID;
	}

	/**
	 * @return positive on HP-UX, 0 anywhere else.
	 */
	public static int getCompatibilityScore() {
		// Only an os.name of exactly HP-UX counts. The test sets this property to check both
		// results.
		return "HP-UX".equals(System.getProperty("os.name")) ? 10 : 0;
	}

	/**
	 * Writes the locked-file remover into a new temporary file and makes it executable.
	 *
	 * @return the remover's path
	 */
	public static String getLockedFileRemover() {
		try {
			// Every call writes a new file, so each caller gets its own copy of the remover.
			String remover = FileUtils.createTempFile();
			Files.write(Paths.get(remover), LOCKED_FILE_REMOVER.getBytes());
			// The execute bit lets the remover be run directly by its path.
			new File(remover).setExecutable(true);
			return remover;
		} catch (IOException e) {
			// The IOException is wrapped in an unchecked exception, so callers need not declare
			// it.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Loads the process environment that the native library gives on HP-UX.
	 */
	public static void loadLibrary(WizardServices services) {
		// HpuxEnvironment.load copies the environment only on its first call.
		HpuxEnvironment.load();
	}
}
