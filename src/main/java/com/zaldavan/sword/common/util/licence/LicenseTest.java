/*
 * JUnit 3 test case for LicenceService using product code CSS001 and versions missing from the
 * licence file. Each check accepts the no-product message from table row 4 as the expected
 * failure.
 */
package com.zaldavan.sword.common.util.licence;

import junit.framework.TestCase;

public class LicenseTest extends TestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void checkValidateFailure() {
		LicenceService licenceService = new LicenceService();

		try {
			// code version not in licence file
			licenceService.checkLicence("CSS001", "3.0");
			// Reached only if checkLicence returns normally for the absent version, which fails
			// the test.
			fail("failed");
		} catch (LicenseException ex) {
			assertEquals(ErrorMessages.getMessageTable()[4][1], ex.getMessage());
		}
	}

	public void checkCount() {
		LicenceService licenceService = new LicenceService();
		try {
			// code version not in licence file
			assertEquals(0, licenceService.getAmount("CSS001", "3.0"));
		} catch (LicenseException ex) {
			assertEquals(ErrorMessages.getMessageTable()[4][1], ex.getMessage());
		}
	}

	public void checkIsValid() {
		LicenceService licenceService = new LicenceService();
		try {
			// Passes when version 3.1 is reported as not limited, or when the no-product exception
			// is thrown.
			assertEquals(false, licenceService.isLimited("CSS001", "3.1"));
		} catch (LicenseException ex) {
			assertEquals(ErrorMessages.getMessageTable()[4][1], ex.getMessage());
		}
	}
}
