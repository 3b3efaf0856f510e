/*
 * Looks up a licence record by product code and version through ProductStore and runs
 * LicenceChecker on it. Each query method builds a new checker, which decrypts the key again, and
 * runs checkIdentity then checkExpiry before returning its value. Any failed step throws
 * LicenseException.
 */
package com.zaldavan.sword.common.util.licence;

public class LicenceService {
	public Object checkLicence(String code, String version) throws LicenseException {
		LicenceInfo licenceInfo = findLicence(code, version);
		LicenceChecker checker = new LicenceChecker(licenceInfo);
		checker.checkIdentity();
		checker.checkExpiry();
		// Reached only when both checks pass; success is reported as an exception carrying the
		// table's [0][1] message, which LicenceFacade recognises.
		throw new LicenseException(ErrorMessages.getMessageTable()[0][1]);
	}

	public int getAmount(String code, String version) throws LicenseException {
		LicenceInfo licenceInfo = findLicence(code, version);
		LicenceChecker checker = new LicenceChecker(licenceInfo);
		checker.checkIdentity();
		checker.checkExpiry();
		return checker.getRemainingAmount();
	}

	public boolean isLimited(String code, String version) throws LicenseException {
		LicenceInfo licenceInfo = findLicence(code, version);
		LicenceChecker checker = new LicenceChecker(licenceInfo);
		checker.checkIdentity();
		checker.checkExpiry();
		return checker.isLimitedEdition();
	}

	public LicenceInfo findLicence(String code, String version) throws LicenseException {
		try {
			ProductStore instance = ProductStore.getInstance();
			// ProductStore reads only while it holds no products, so after the first successful
			// load a different code reuses the records already read.
			instance.ensureLoaded(code);
			LicenceInfo[] products = instance.getProducts();
			if (products == null || products.length == 0) {
				throw new LicenseException(ErrorMessages.getMessageTable()[4][1]);
			}
			// Linear search in which the first record matching both code and version wins; no
			// match gives the table's [3][1] message.
			for (int i = 0; i < products.length; i++) {
				if (products[i].getCode().equals(code)
						&& products[i].getVersion().equals(version)) {
					return products[i];
				}
			}
			throw new LicenseException(
					ErrorMessages.getMessageTable()[3][1]);
		} catch (ProductLoadException ex1) {
			// The load failure's message is kept but its cause is not attached.
			throw new LicenseException(ex1.getMessage());
		}
	}
}
