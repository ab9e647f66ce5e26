// Stand-in for the wizard framework: temporary files, and the removal of what is left at JVM exit.
package com.installshield.util;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class FileUtils {
	private static final Vector tempFiles = new Vector();
	private static LockedFilesHandler lockedFilesHandler;

	static {
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				if (lockedFilesHandler != null) {
					lockedFilesHandler.deleteFilesAfterExit();
				}
				for (Enumeration files = tempFiles.elements(); files.hasMoreElements();) {
					new File((String) files.nextElement()).delete();
				}
			}
		});
	}

	public static String createTempFile() throws IOException {
		String name = File.createTempFile("wizard", ".tmp").getAbsolutePath();
		tempFiles.addElement(name);
		return name;
	}

	public static void clearTempFile(String name) {
		tempFiles.removeElement(name);
	}

	public static String createFileName(String dir, String name) {
		return new File(dir, name).getPath();
	}

	public static void setLockedFilesHandler(LockedFilesHandler handler) {
		lockedFilesHandler = handler;
	}
}
