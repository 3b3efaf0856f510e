/*
 * LicenseFileWriter.writeAll must write one key file per product, named from the lower-cased code,
 * so CSS101 gives css101_csskey.xml. LicenseService.proInfo must then read the same fields back.
 */
package com.zaldavan.sword.common.util.licence;

import junit.framework.TestCase;

public class LicenseFileWriterTest extends TestCase {

	private static LicenceInfo licence(String code, String version, String key) {
		LicenceInfo licence = new LicenceInfo();
		licence.setCode(code);
		licence.setVersion(version);
		licence.setStartDate("2020-01-01");
		licence.setAmount(Integer.valueOf(3));
		licence.setKey(key);
		licence.setUser("tester");
		return licence;
	}

	public void testWriteAllWritesAKeyFileEachProductThatTheReaderFinds() throws Exception {
		// With csskey.xml emptied first, any CSS102 entry that proInfo finds can only come from
		// what writeAll wrote.
		LicenceUpdaterTest.writeTestResource("csskey.xml", "");

		LicenseFileWriter.writeAll(new LicenceInfo[] {licence("CSS101", "1.0", "AAAA"),
				licence("CSS102", "2.0", "BBBB")});

		assertTrue(LicenceUpdaterTest.testResource("css101_csskey.xml").isFile());
		assertTrue(LicenceUpdaterTest.testResource("css102_csskey.xml").isFile());
		LicenceInfo read = new LicenseService().proInfo("CSS102", "2.0");
		assertEquals("2020-01-01", read.getStartDate());
		assertEquals(Integer.valueOf(3), read.getAmount());
		assertEquals("BBBB", read.getKey());
		assertEquals("tester", read.getUser());
	}
}
