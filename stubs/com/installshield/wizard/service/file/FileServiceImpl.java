// Stand-in for the wizard framework: the host's file service, on the real file system.
package com.installshield.wizard.service.file;

import com.installshield.wizard.service.ServiceException;

import java.io.File;

public class FileServiceImpl implements FileService {
	public boolean fileExists(String name) {
		return new File(name).exists();
	}

	public void deleteFile(String name) throws ServiceException {
		if (!new File(name).delete()) {
			throw new ServiceException(399, "cannot delete " + name);
		}
	}
}
