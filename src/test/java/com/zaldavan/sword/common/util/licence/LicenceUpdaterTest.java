/*
 * Tests how products are recorded in hardid.xml, and holds the helpers that the package's other
 * tests use to write and read XML files in the test classes folder. Each test first overwrites its
 * file, so no test relies on an earlier run or on the order the tests run in. LicenseDelegate.run
 * adds a product with today's date and this machine's id. LicenseRunner.main with a single
 * argument leaves the file untouched.
 */
package com.zaldavan.sword.common.util.licence;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import junit.framework.TestCase;

public class LicenceUpdaterTest extends TestCase {

	/** a file in the tests' classes folder, ahead of the main resources on the classpath */
	static File testResource(String name) throws Exception {
		// The code source location is the folder the test classes were loaded from; going through
		// toURI turns that URL into a file path.
		File dir = new File(LicenceUpdaterTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		return new File(dir, name);
	}

	/** the file as LicenseWriter writes it: the XML header and a sword element around the products */
	static String xml(String products) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sword>\n" + products + "</sword>";
	}

	static void writeTestResource(String name, String products) throws Exception {
		Files.write(testResource(name).toPath(), xml(products).getBytes("UTF-8"));
	}

	static void writeHardIdFile(String products) throws Exception {
		writeTestResource("hardid.xml", products);
	}

	static String readHardIdFile() throws Exception {
		return new String(Files.readAllBytes(testResource("hardid.xml").toPath()), "UTF-8");
	}

	/**
	 * Builds one product element with the exact tabs and line breaks of the written file, so the
	 * tests can compare whole files as plain strings.
	 */
	static String product(String code, String version, String startDate, String hardId) {
		return "\t<product>\n\t\t<code>" + code + "</code>\n\t\t<version>" + version
				+ "</version>\n\t\t<startdate>" + startDate + "</startdate>\n\t\t<hardid>"
				+ hardId + "</hardid>\n\t</product>\n";
	}

	public void testRunRecordsEachProductOnceWithThisMachine() throws Exception {
		writeHardIdFile("");
		LicenseDelegate delegate = new LicenseDelegate();
		delegate.run("CSS001", "3.0");
		delegate.run("CSS002", "1.0");
		// A second run of CSS001 3.0 must add no duplicate, so the expected file holds two
		// products in the order they were first run.
		delegate.run("CSS001", "3.0");

		String hardId = HardwareId.getHardId();
		assertNotNull(hardId);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(xml(product("CSS001", "3.0", today, hardId)
				+ product("CSS002", "1.0", today, hardId)), readHardIdFile());
	}

	public void testRunnerWithOneArgumentWritesNothing() throws Exception {
		writeHardIdFile(product("CSS001", "3.0", "2020-01-01", "otherid"));
		String before = readHardIdFile();
		// Only a code and no version is passed, so the file must stay byte-for-byte the same.
		LicenseRunner.main(new String[] {"CSS002"});
		assertEquals(before, readHardIdFile());
	}
}
