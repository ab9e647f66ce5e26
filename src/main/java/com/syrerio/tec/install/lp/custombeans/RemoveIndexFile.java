/*
 * Deletes two files left in an installation, if they exist: a compiled message index class and a
 * help-set file under the nls tree. The install location comes from bean5's installLocation
 * property. Each deletion sits in its own try, so a failure on the first file does not stop the
 * second, and service errors are logged rather than thrown. build declares the services the action
 * needs.
 */
package com.syrerio.tec.install.lp.custombeans;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

public class RemoveIndexFile extends WizardAction {	
	/**
	 * Taken from the running platform, so paths use "/" on Unix and "\" on Windows.
	 */
	private String fs = System.getProperty("file.separator");	
	private String indexFile = null;
	private String hsFile = null;
	private String lpInstallDir = null;

  public void execute(WizardBeanEvent ev) {
    // Resolved through the wizard services. For example, "/opt/tec" makes the first target
    // "/opt/tec/nls/com/tivoli/messages/tec_tasks$Index.class".
    String install_loc = getWizard().getServices().resolveString("$P(bean5.installLocation)");
  	
  	try{
  		final SystemUtilService systemUtilService = (SystemUtilService) getService( "systemUtilService" );		
		
		try{
			final FileService fileSvc = (FileService) getService( "fileService" );
  			String file_del = install_loc+fs+"nls"+fs+"com"+fs+"tivoli"+fs+"messages"+fs+"tec_tasks$Index.class";
  			// Checking existence first means a missing file is simply skipped.
  			if (fileSvc.fileExists(file_del))
			{
				fileSvc.deleteFile(file_del);
			}
		}
		catch ( ServiceException s ){
			logEvent( this, "err", s );
		}
  	}
  	catch ( ServiceException s ){
		logEvent( this, "err", s );
	}
  	try{
  		final SystemUtilService systemUtilService = (SystemUtilService) getService( "systemUtilService" );		
		
		try{
			final FileService fileSvc = (FileService) getService( "fileService" );
  			// Built from the same install location, for example
  			// "/opt/tec/nls/com/tivoli/tec/Resources/help/tecHelp.hs".
  			String file_del_hs = install_loc+fs+"nls"+fs+"com"+fs+"tivoli"+fs+"tec"+fs+"Resources"+fs+"help"+fs+"tecHelp.hs";
  			if (fileSvc.fileExists(file_del_hs))
			{
				fileSvc.deleteFile(file_del_hs);
			}
			
		}
		catch ( ServiceException s ){
			logEvent( this, "err", s );
		}      					

  	}
  	catch ( ServiceException s ){
		logEvent( this, "err", s );
	}
    
  }
  
  public void setIndexFile(String indexF){
  	indexFile = indexF;
  }
  
  public void setHsFile(String hsF){
  	hsFile = hsF;
  }

  public String getIndexFile(){
  	return indexFile;
  }

  public String getHsFile(){
  	return hsFile;
  }
  
  /**
   * Declares both services so the wizard builder includes them for execute to look up.
   */
  public void build(WizardBuilderSupport support) {
    support.putRequiredService( "systemUtilService" );
    support.putRequiredService( "fileService" );
  }
}
