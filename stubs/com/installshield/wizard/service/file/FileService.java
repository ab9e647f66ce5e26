// Stand-in for the wizard framework: the file service the beans declare as "fileService".
package com.installshield.wizard.service.file;

import com.installshield.wizard.service.ServiceException;

public interface FileService {
	boolean fileExists(String name) throws ServiceException;

	void deleteFile(String name) throws ServiceException;
}
