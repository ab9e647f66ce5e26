// Stand-in for the wizard framework: the system service's environment variable calls.
package com.installshield.wizard.service.system;

import com.installshield.wizard.service.ServiceException;

public interface SystemUtilService {
	void setEnvironmentVariable(String varName, String varValue, int profileType) throws ServiceException;

	void appendEnvironmentVariable(String varName, String varValue, String pathSeparator, int profileType) throws ServiceException;

	void prependEnvironmentVariable(String varName, String varValue, String pathSeparator, int profileType) throws ServiceException;

	void unAppendEnvironmentVariable(String varName, String varValue, String pathSeparator, int profileType) throws ServiceException;

	void unPrependEnvironmentVariable(String varName, String varValue, String pathSeparator, int profileType) throws ServiceException;

	void deleteEnvironmentVariable(String varName, int profileType) throws ServiceException;

	String getEnvironmentVariable(String varName) throws ServiceException;

	String getRawEnvironmentVariable(String varName, int profileType) throws ServiceException;
}
