/*
 * Entry point that delegates each query to a fresh LicenceService, so any caching lives in
 * ProductStore rather than here. validateLicence turns the service's exception-based result into a
 * return value: null means the licence passed, otherwise the exception's message is returned.
 */
package com.zaldavan.sword.common.util.licence;

public class LicenceFacade {
	public String validateLicence(String code, String version) {
		String message = null;
		LicenceService daoService = new LicenceService();
		try {
			daoService.checkLicence(code,version);
		}
		catch (LicenseException ex) {
			// checkLicence ends by throwing the table's [0][1] message once every check passes, so
			// that message is read as success; unchecked exceptions are not caught here and reach
			// the caller.
			if (!ex.getMessage().equals(
					ErrorMessages.getMessageTable()[0][
					1])) {
				message = ex.getMessage();
				CssLogger.getInstance().info(ex.getMessage());
			}
		}
		return message;
	}

	public int getAmount(String code, String version) throws LicenseException{
		LicenceService daoService = new LicenceService();
		return daoService.getAmount(code,version);
	}

	public boolean isLimited(String code, String version) throws LicenseException{
		LicenceService daoService = new LicenceService();
		return daoService.isLimited(code,version);
	}

	public LicenceInfo proInfo(String code, String version)  throws LicenseException {
		LicenceService daoService = new LicenceService();
		return daoService.findLicence(code,version);
	}
}
