// Stand-in for the wizard framework: what a platform's system service implements for the host.
package com.installshield.wizard.service.system;

public interface SystemUtilServiceImplementor extends SystemUtilService {
}
