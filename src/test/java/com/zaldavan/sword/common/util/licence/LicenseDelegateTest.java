/*
 * LicenseDelegate.main with no arguments must replace the hardid of every product in hardid.xml
 * with this machine's id from HardwareIdProvider. It must keep each product's code, version, start
 * date and position.
 */
package com.zaldavan.sword.common.util.licence;

import junit.framework.TestCase;

public class LicenseDelegateTest extends TestCase {

	public void testMainBindsEveryProductToThisMachine() throws Exception {
		LicenceUpdaterTest.writeHardIdFile(
				LicenceUpdaterTest.product("CSS001", "3.0", "2020-01-01", "otherid")
				+ LicenceUpdaterTest.product("CSS002", "1.0", "2021-02-03", "otherid"));
		LicenseDelegate.main(new String[0]);

		String hardId = HardwareIdProvider.getHardId();
		assertNotNull(hardId);
		assertEquals(LicenceUpdaterTest.xml(
				LicenceUpdaterTest.product("CSS001", "3.0", "2020-01-01", hardId)
				+ LicenceUpdaterTest.product("CSS002", "1.0", "2021-02-03", hardId)),
				LicenceUpdaterTest.readHardIdFile());
	}
}
