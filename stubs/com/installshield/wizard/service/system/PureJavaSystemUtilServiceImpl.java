// Stand-in for the wizard framework: the platform-neutral base of the system services.
package com.installshield.wizard.service.system;

import com.installshield.wizard.WizardServices;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public abstract class PureJavaSystemUtilServiceImpl implements SystemUtilServiceImplementor {
	private final Vector filesToDelete = new Vector();
	private WizardServices services;
	private boolean logoutRequired = false;

	public WizardServices getServices() {
		return services;
	}

	public void setServices(WizardServices services) {
		this.services = services;
	}

	public void setLogoutRequired(boolean logoutRequired) {
		this.logoutRequired = logoutRequired;
	}

	/**
	 * Called by the host once the service is created; the base has nothing to set up.
	 */
	public void initialized() {
	}

	public void cleanup() throws ServiceException {
	}

	public abstract int getSystemCompatibility();

	public String getPlatformId() {
		return getPlatformIdImpl();
	}

	protected abstract String getPlatformIdImpl();

	public void addFileToDeleteOnExit(String name) {
		filesToDelete.addElement(name);
	}

	public void removeFileToDeleteOnExit(String name) {
		filesToDelete.removeElement(name);
	}

	/**
	 * A copy of the list, so that files can be taken off while it is walked.
	 */
	public Enumeration filesToDeleteOnExit() {
		return ((Vector) filesToDelete.clone()).elements();
	}

	/**
	 * Deletes each listed file that can be deleted and takes it off the list.
	 */
	public void deleteFilesAfterExit() {
		for (Enumeration files = filesToDeleteOnExit(); files.hasMoreElements();) {
			String name = (String) files.nextElement();
			if (new File(name).delete()) {
				removeFileToDeleteOnExit(name);
			}
		}
	}
}
