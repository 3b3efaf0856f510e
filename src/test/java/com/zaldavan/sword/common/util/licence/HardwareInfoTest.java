/*
 * Only checks that HardwareInfo.getHardInfo returns some non-null value on the machine running the
 * test.
 */
package com.zaldavan.sword.common.util.licence;

import junit.framework.TestCase;

public class HardwareInfoTest extends TestCase {

	public void testHardInfoComesFromTheNativeLibrary() {
		assertNotNull(HardwareInfo.getHardInfo());
	}
}
