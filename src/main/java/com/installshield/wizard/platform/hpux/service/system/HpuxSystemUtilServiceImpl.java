/*
 * Applies environment variable changes on HP-UX to shell profile scripts and to the running
 * process at once. Each mutator first validates the name. It then fetches a lazily built group of
 * Bourne and C shell managers, for either the user's own profile scripts or the system-wide ones,
 * applies the edit there and flags that a logout is required. Finally it repeats the edit on the
 * process manager. The script groups and the cleanup flag are static, so they are shared by every
 * instance, and script edits are written out only when cleanup runs. At exit, leftover files are
 * handed to an external remover command.
 */
package com.installshield.wizard.platform.hpux.service.system;

import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LockedFilesHandler;
import com.installshield.wizard.platform.common.environment.BourneShellManager;
import com.installshield.wizard.platform.common.environment.CShellManager;
import com.installshield.wizard.platform.common.environment.EnvironmentVariableManager;
import com.installshield.wizard.platform.common.environment.EnvironmentVariableManagerGroup;
import com.installshield.wizard.platform.hpux.HpuxUtils;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.PureJavaSystemUtilServiceImpl;
import com.installshield.wizard.service.system.SystemUtilServiceImplementor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

public class HpuxSystemUtilServiceImpl extends PureJavaSystemUtilServiceImpl
implements SystemUtilServiceImplementor, LockedFilesHandler {
	
	
	private static final String systemCshScript = "/etc/.login";
	private static final String userCshScript = ".login";
	private static final String systemBourneScript = "/etc/profile";
	private static final String userBourneScript = ".profile";


	/**
	 * Built on first use by getEnvVarGroup and static, so later calls and other instances reuse
	 * the same managers and their pending edits.
	 */
	private static EnvironmentVariableManagerGroup userEnvVarGroup;
	private static EnvironmentVariableManagerGroup systemEnvVarGroup;
	/**
	 * Created lazily inside getEnvVarGroup, so each mutator must call getEnvVarGroup before
	 * touching this field.
	 */
	private ProcessEnvironmentVariableManager currentProcessEnvVarManager;
	
	/**
	 * Static, so profile scripts are made persistent at most once per JVM, however many times
	 * cleanup is called.
	 */
	private static boolean envVarsCleanedUp = false;

	
	public void appendEnvironmentVariable(String varName, String varValue, String pathSeparator, int profileType) throws ServiceException {
		verifyVariableName(varName);
		
		EnvironmentVariableManagerGroup varGroup = null;
		if ((varGroup = getEnvVarGroup(profileType)) != null) {
			varGroup.appendVariable(varName, varValue, pathSeparator);
			super.setLogoutRequired(true);
		}
		currentProcessEnvVarManager.appendVariable(varName, varValue, pathSeparator);

	}
	

	/**
	 * Returns false when the file is absent, so its manager is skipped. It returns true only if
	 * the file exists and is writable, and throws error 399 when the file exists but cannot be
	 * written.
	 */
	private boolean checkScriptFile(String name) throws ServiceException {
		boolean exists = false;
		File file = new File(name);
		if (file.exists()) {
			try {
				if (file.canWrite()) {
					exists = true;
				} else {
					throw new ServiceException(399,
												LocalizedStringResolver.resolve("com.installshield.wizard.platform.hpux.i18n.HpuxResources", "systemUtil.cannotWriteScript", new String[] {name}));
				}
			} catch (SecurityException e) {
				throw new ServiceException(e);
			}
		}
		return exists;
	}


	public void cleanup() throws ServiceException {
		// Writes out the pending edits of whichever groups were built; a group never requested
		// stays null and is skipped.
		if (envVarsCleanedUp == false) {
			if (userEnvVarGroup != null) {
				userEnvVarGroup.makeUpdatePersistent();
			}
			if (systemEnvVarGroup != null) {
				systemEnvVarGroup.makeUpdatePersistent();
			}
			envVarsCleanedUp = true;
		}
	}

	public void deleteEnvironmentVariable(String varName)
	throws ServiceException {
		// Profile type 2 resolves to the user's scripts for non-root users and to the system
		// scripts for root.
		deleteEnvironmentVariable(varName, 2);
	}
	

	public void deleteEnvironmentVariable(String varName, int profileType)
	throws ServiceException {
		verifyVariableName(varName);

		EnvironmentVariableManagerGroup varGroup = null;
		if ((varGroup = getEnvVarGroup(profileType)) != null) {
			varGroup.deleteVariable(varName);
			super.setLogoutRequired(true);
		}
		currentProcessEnvVarManager.deleteVariable(varName);

	}
	

	public void deleteFilesAfterExit() {
		say("deleteFilesAfterExit()");
		String cmd = HpuxUtils.getLockedFileRemover();

		// The locked-file remover is taken off the delete-on-exit list; it
		// is written into the new list below so that it is removed together
		// with the remaining files, and stays a temp file when none remain.
		removeFileToDeleteOnExit(cmd);
	
		super.deleteFilesAfterExit();
	
		try {
			// Read after super.deleteFilesAfterExit, so only files that survived the normal
			// deletion are left here.
			Enumeration files = filesToDeleteOnExit();
			if (files.hasMoreElements()) {
				String lockedFiles = FileUtils.createTempFile();
				FileOutputStream fos = new FileOutputStream(lockedFiles);
	
				String fileToDelete;
				// Each file goes on its own line and is dropped from the delete-on-exit list, so
				// the external remover alone deals with it.
				while (files.hasMoreElements()) {
					fileToDelete = (String)files.nextElement();
					fos.write((fileToDelete + "\n").getBytes());
					removeFileToDeleteOnExit(fileToDelete);
				}
	
				// The remover and the list file are written last, so the remover deletes itself
				// and its list after the other files. For leftovers a and b the list reads a, b,
				// remover, list.
				fos.write((cmd + "\n").getBytes());
				fos.write((lockedFiles + "\n").getBytes());
	
				fos.close();
				// The list file and the remover must outlive this JVM, so they are dropped from
				// temp cleanup.
				FileUtils.clearTempFile(lockedFiles);
				FileUtils.clearTempFile(cmd);
	
				if (System.getProperty("is.debug") != null) {
					cmd += " -d";
				}
	
				// Yields a command such as "<remover> -F <list>", or "<remover> -d -F <list>" when
				// is.debug is set.
				cmd += " -F " + lockedFiles;
	
				say("exec(\"" + cmd + "\")");
				Runtime.getRuntime().exec(cmd);
			}
		}
		catch (Exception e) {
			// Failures are only printed, so shutdown continues even if the remover cannot be
			// launched.
			e.printStackTrace();
		}
	}


	private EnvironmentVariableManagerGroup getEnvVarGroup(int profileType) throws ServiceException {
		EnvironmentVariableManagerGroup varGroupToReturn = null;
		EnvironmentVariableManager systemCSH = null;
		EnvironmentVariableManager systemBourne = null;
		EnvironmentVariableManager userCSH = null;
		EnvironmentVariableManager userBourne = null;

		if (currentProcessEnvVarManager == null) {
			currentProcessEnvVarManager = new ProcessEnvironmentVariableManager();
		}

		try {
			// Non-root users get their own profile scripts unless the system profile is requested
			if (profileType != 1 && System.getProperty("user.name").equals("root") == false) {
				if (userEnvVarGroup == null) {
					userEnvVarGroup = new EnvironmentVariableManagerGroup();
					
					// Each manager is initialized before being added to the group. A group can end
					// up with zero, one or two managers, depending on which scripts exist.
					String userBourneScriptName = FileUtils.createFileName(System.getProperty("user.home"), userBourneScript);
					if (checkScriptFile(userBourneScriptName)) {
						userBourne = new BourneShellManager(userBourneScriptName);
						userBourne.initialize();
						userEnvVarGroup.add(userBourne);
					}
		
					String userCSHScriptName = FileUtils.createFileName(System.getProperty("user.home"), userCshScript);
					if (checkScriptFile(userCSHScriptName)) {
						userCSH = new CShellManager(userCSHScriptName);
						userCSH.initialize();
						userEnvVarGroup.add(userCSH);
					}
				}
				varGroupToReturn = userEnvVarGroup;
				
				
			} else {
				if (systemEnvVarGroup == null) {
					systemEnvVarGroup = new EnvironmentVariableManagerGroup();
		
					if (checkScriptFile(systemBourneScript)) {
						systemBourne = new BourneShellManager(systemBourneScript);
						systemBourne.initialize();
						systemEnvVarGroup.add(systemBourne);
					}
		
					if (checkScriptFile(systemCshScript)) {
						systemCSH = new CShellManager(systemCshScript);
						systemCSH.initialize();
						systemEnvVarGroup.add(systemCSH);
					}
				}
				varGroupToReturn = systemEnvVarGroup;
				
			}
			return varGroupToReturn;
		} catch (IOException e) {
			throw new ServiceException(e);
		}
	}
	

	/**
	 * Reads only the live process environment, so values just written to profile scripts show here
	 * only through the process manager's own updates.
	 */
	public String getEnvironmentVariable(String varName) throws ServiceException {
		
		return HpuxEnvironment.getProcessEnvironmentVariable(varName);
	}
	

	protected String getPlatformIdImpl() {
		return "hpuxppk";
	}
	

	public String getRawEnvironmentVariable(String varName, int profileType)
	throws ServiceException {
		// Unlike getEnvironmentVariable, this reads the value held in the profile scripts of the
		// chosen group.
		verifyVariableName(varName);

		EnvironmentVariableManagerGroup envVarGroup = null;
		if ((envVarGroup = getEnvVarGroup(profileType)) != null) {
			return envVarGroup.getVariable(varName);
		}
		return null;
	}
	

	public int getSystemCompatibility() {
		return HpuxUtils.getCompatibilityScore();
	}
	

	public void initialized() {
		say("initialized");
	
		// The superclass is initialized first, then this instance registers as the locked-files
		// handler, and only then is the native library loaded.
		super.initialized();
	
		FileUtils.setLockedFilesHandler(this);
		HpuxUtils.loadLibrary(getServices());
	}
	

	public void prependEnvironmentVariable(String varName, String varValue, String pathSeparator, int profileType) throws ServiceException {
		verifyVariableName(varName);
		EnvironmentVariableManagerGroup varGroup = null;
		if ((varGroup = getEnvVarGroup(profileType)) != null) {
			varGroup.prependVariable(varName, varValue, pathSeparator);
			super.setLogoutRequired(true);
		}
		currentProcessEnvVarManager.prependVariable(varName, varValue, pathSeparator);

	}


	/**
	 * Prints only when the is.debug system property is set.
	 */
	private void say(String text) {
		if (System.getProperty("is.debug") != null) {
			System.out.println("HpuxSystemUtilServiceImpl: " + text);
		}
	}
	

	public void setEnvironmentVariable(String varName, String varValue)
	throws ServiceException {
		setEnvironmentVariable(varName, varValue, 2);
	}
	

	public void setEnvironmentVariable(String varName, String varValue, int profileType)
	throws ServiceException {
		verifyVariableName(varName);
		EnvironmentVariableManagerGroup varGroup = null;
		if ((varGroup = getEnvVarGroup(profileType)) != null) {
			varGroup.setVariable(varName, varValue);
			super.setLogoutRequired(true);
		}
		currentProcessEnvVarManager.setVariable(varName, varValue);

	}
	

	public void unAppendEnvironmentVariable(String varName, String varValue, String pathSeparator, int profileType) throws ServiceException {
		verifyVariableName(varName);
		
		EnvironmentVariableManagerGroup varGroup = null;
		if ((varGroup = getEnvVarGroup(profileType)) != null) {
			varGroup.unAppendVariable(varName, varValue, pathSeparator);
			super.setLogoutRequired(true);
		}
		currentProcessEnvVarManager.unAppendVariable(varName, varValue, pathSeparator);

	}


	public void unPrependEnvironmentVariable(String varName, String varValue, String pathSeparator, int profileType) throws ServiceException {
		verifyVariableName(varName);
		
		EnvironmentVariableManagerGroup varGroup = null;
		if ((varGroup = getEnvVarGroup(profileType)) != null) {
			varGroup.unPrependVariable(varName, varValue, pathSeparator);
			super.setLogoutRequired(true);
		}
		currentProcessEnvVarManager.unPrependVariable(varName, varValue, pathSeparator);

	}


	private void verifyVariableName(String varName) throws ServiceException {
		// Null and empty names are both rejected with error 399, before any script group is built.
		if (varName == null || varName.length() == 0) {
			throw new ServiceException(399,
					LocalizedStringResolver.resolve("com.installshield.wizard.platform.hpux.i18n.HpuxResources", "systemUtil.variableNameRequired"));
		}
	}
}
