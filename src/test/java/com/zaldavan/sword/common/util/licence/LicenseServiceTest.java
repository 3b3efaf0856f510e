/*
 * Runs LicenseService against a csskey.xml that is rebuilt before each test with one CSS001 3.0
 * product bound to this machine. proInfo returns the stored fields as written and throws
 * LicenseException for a version the file lacks. The stored key does not decrypt, so validate
 * returns the text "key incorrect", while getCount and isValid throw an exception with that text.
 * LicenseMain.main is run with both output streams captured.
 */
package com.zaldavan.sword.common.util.licence;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

public class LicenseServiceTest extends TestCase {

	/**
	 * JUnit 3 calls setUp before every test method, so each test starts from this same file.
	 */
	protected void setUp() throws Exception {
		// ABCDEF is no whole DES block: it decrypts with no machine's id
		LicenceUpdaterTest.writeTestResource("csskey.xml", "\t<product>\n\t\t<code>CSS001</code>\n\t\t<version>3.0</version>\n"
				+ "\t\t<startdate>2020-01-01</startdate>\n\t\t<enddate>2030-12-31</enddate>\n"
				+ "\t\t<key>ABCDEF</key>\n\t\t<amount>5</amount>\n"
				+ "\t\t<hardid>" + HardwareId.getHardId() + "</hardid>\n\t\t<user>tester</user>\n"
				+ "\t</product>\n");
	}

	public void testProInfoReadsTheKeyFile() throws Exception {
		LicenceInfo info = new LicenseService().proInfo("CSS001", "3.0");
		assertEquals("CSS001", info.getCode());
		assertEquals("3.0", info.getVersion());
		assertEquals("2020-01-01", info.getStartDate());
		assertEquals("2030-12-31", info.getEndDate());
		assertEquals(Integer.valueOf(5), info.getAmount());
		assertEquals("ABCDEF", info.getKey());
		assertEquals(HardwareId.getHardId(), info.getHardId());
		assertEquals("tester", info.getUser());
		try {
			new LicenseService().proInfo("CSS001", "9.9");
			fail("a product not in the key file was found");
		} catch (LicenseException ex) {
		}
	}

	/**
	 * validate gives its failure as a return value, whereas getCount and isValid carry the same
	 * text as the exception message.
	 */
	public void testKeyThatDoesNotDecryptFailsEveryCheck() {
		LicenseService service = new LicenseService();
		assertEquals("key incorrect", service.validate("CSS001", "3.0"));
		try {
			service.getCount("CSS001", "3.0");
			fail("count passed");
		} catch (LicenseException ex) {
			assertEquals("key incorrect", ex.getMessage());
		}
		try {
			service.isValid("CSS001", "3.0");
			fail("limited passed");
		} catch (LicenseException ex) {
			assertEquals("key incorrect", ex.getMessage());
		}
	}

	public void testMainPrintsTheIssuersRefusalThenTheCheck() throws Exception {
		// The real streams are kept so the finally block can put them back even if main throws;
		// otherwise later tests would print into these buffers.
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		ByteArrayOutputStream failures = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		System.setErr(new PrintStream(failures, true));
		try {
			LicenseMain.main(new String[] {"CSS009", "1.0"});
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		String lineEnd = System.lineSeparator();
		// Printing a null String writes "null", so the issuer's empty answer comes first and the
		// check's "product error" second, each ending in the platform's line separator.
		assertEquals("null" + lineEnd + "product error" + lineEnd, printed.toString());
		// A split limit of -1 keeps trailing empty pieces, so the piece count minus one is exactly
		// how often the exception text appears; it must appear twice.
		assertEquals(2, failures.toString().split("LicenseException: product error", -1).length - 1);
	}
}
