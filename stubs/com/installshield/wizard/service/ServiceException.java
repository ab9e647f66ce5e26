// Stand-in for the wizard framework: the error a wizard service reports.
package com.installshield.wizard.service;

public class ServiceException extends Exception {
	private final int code;

	public ServiceException(int code, String message) {
		super(message);
		this.code = code;
	}

	public ServiceException(Throwable cause) {
		super(cause);
		this.code = 0;
	}

	public String toString() {
		return "ServiceException(" + code + "): " + getMessage();
	}
}
