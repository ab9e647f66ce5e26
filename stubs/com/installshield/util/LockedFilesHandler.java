// Stand-in for the wizard framework: removes at exit the files the JVM still holds.
package com.installshield.util;

public interface LockedFilesHandler {
	void deleteFilesAfterExit();
}
