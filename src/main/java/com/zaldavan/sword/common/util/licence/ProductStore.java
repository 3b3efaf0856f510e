/*
 * Keeps the licence records read from the product's key resource in one shared instance.
 * readProducts scans the resource line by line and builds a LicenceInfo for each product block;
 * ensureLoaded reads only while no records are held, and getProducts returns the held array
 * itself. It is not an XML parser: every element must sit on its own line. On any error the
 * previous records stay in place and ProductLoadException is thrown.
 */
package com.zaldavan.sword.common.util.licence;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ProductStore {
	private static ProductStore instance = new ProductStore();

	private LicenceInfo[] products = null;

	private ProductStore() {
	}

	public static ProductStore getInstance() {
		return instance;
	}

	public LicenceInfo[] getProducts() {
		return products;
	}

	public void ensureLoaded(String code) throws ProductLoadException {
		// An empty result counts as not loaded, so a key file with no products is read again on
		// every call.
		if (products != null && products.length > 0) {
			return;
		}
		readProducts(code);
	}

	public void readProducts(String code) throws ProductLoadException {
		BufferedReader reader = null;
		try {
			// openKeyStream tries the code-specific key file first and then the shared one.
			InputStream inputStream = ResourceConfig.getInstance().openKeyStream(code);
			if (inputStream == null) {
				throw new ProductLoadException("");
			}
			reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			List list = new ArrayList();
			String line = null;
			LicenceInfo product = null;
			while ((line = reader.readLine()) != null) {
				// Trimming allows indentation, but an opening tag, its value and its closing tag
				// must share one line; "<code>ABC</code>" gives substring(6, 9), which is "ABC".
				line = line.trim();
				if (line.equals("<product>")) {
					product = new LicenceInfo();
				} else if (line.equals("</product>")) {
					// A closing tag with no preceding opening tag adds a null entry.
					list.add(product);
					product = null;
				} else if (product == null) {
					// Lines outside a product block, such as a root element, are skipped, and
					// unrecognised lines inside a block are ignored.
					continue;
				} else if (line.startsWith("<code>")
						&& line.endsWith("</code>")) {
					product.setCode(line.substring("<code>".length(), line
							.lastIndexOf("</code>")));
				} else if (line.startsWith("<version>")
						&& line.endsWith("</version>")) {
					product.setVersion(line.substring("<version>".length(), line
							.lastIndexOf("</version>")));
				} else if (line.startsWith("<startdate>")
						&& line.endsWith("</startdate>")) {
					product.setStartDate(line.substring("<startdate>".length(), line
							.lastIndexOf("</startdate>")));
				} else if (line.startsWith("<enddate>")) {
					// enddate, amount and key check only the opening tag; without a closing tag,
					// lastIndexOf returns -1 and substring throws, which fails the whole read.
					product.setEndDate(line.substring("<enddate>".length(), line
							.lastIndexOf("</enddate>")));
				} else if (line.startsWith("<amount>")) {
					String str = line.substring("<amount>".length(), line
							.lastIndexOf("</amount>"));
					// A non-numeric amount throws NumberFormatException, which also fails the
					// whole read.
					product.setAmount(new Integer(str));
				} else if (line.startsWith("<key>")) {
					product.setKey(line.substring("<key>".length(), line
							.lastIndexOf("</key>")));
				} else if (line.startsWith("<hardid>")
						&& line.endsWith("</hardid>")) {
					product.setHardId(line.substring("<hardid>".length(), line
							.lastIndexOf("</hardid>")));
				} else if (line.startsWith("<user>")
						&& line.endsWith("</user>")) {
					product.setUser(line.substring("<user>".length(), line
							.lastIndexOf("</user>")));
				}
			}
			// products is replaced only here, after the whole stream has been parsed.
			products = new LicenceInfo[list.size()];
			list.toArray(products);
		} catch (Exception ex) {
			CssLogger.getInstance().error(ex.getMessage(), ex);
			throw new ProductLoadException("", ex);
		} finally {
			if (reader != null) {
				try {
					// Close errors are ignored because by then the data has been read or the read
					// has already failed.
					reader.close();
				} catch (IOException ex1) {
				}
			}
		}
	}
}
