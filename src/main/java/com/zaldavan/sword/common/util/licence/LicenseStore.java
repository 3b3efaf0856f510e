/*
 * Holds product licences read from an XML file in one shared instance. load parses only when no
 * products are held yet, so a later load with another path keeps the first result. parseFile reads
 * the file line by line rather than with an XML parser, picking up code, version, start date and
 * hard ID from each product, and then replaces the array.
 */
package com.zaldavan.sword.common.util.licence;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LicenseStore {

    private static LicenseStore instance = new LicenseStore();

    private LicenceInfo[] products = null;

    private LicenseStore() {

    }

    public static LicenseStore getInstance() {
        return LicenseStore.instance;
    }

    public LicenceInfo[] getProducts() {
        return products;
    }

    public void load(String xmlPath) throws Exception {
        // An empty array, such as one from a file with no products, also counts as not loaded, so
        // the file is parsed again.
        if (this.products == null || this.products.length <= 0) {
            parseFile(xmlPath);
        }
    }

    public void parseFile(String path) throws Exception {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(path));
            String record = null;
            List list = new ArrayList();
            LicenceInfo lic = null;
            while ((record = br.readLine()) != null) {
                // Matching works on trimmed whole lines, so each tag and its value must sit on a
                // single line, which is how LicenseWriter and LicenseFileWriter write them.
                record = record.trim();
                if (record.equals("<product>")) {
                    lic = new LicenceInfo();
                } else if (record.equals("</product>")) {
                    // A closing product tag with no opening one adds null to the list.
                    list.add(lic);
                    lic = null;
                } else if (lic != null) {
                    if (record.startsWith("<code>") && record.endsWith("</code>")) {
                        // Takes the text between the opening tag and the last closing tag, so
                        // "<code>CSS001</code>" gives "CSS001".
                        lic.setCode(record.substring(("<code>").length()
                            , record.lastIndexOf("</code>")));
                    } else if (record.startsWith("<version>") && record.endsWith("</version>")) {
                        lic.setVersion(record.substring(("<version>").length()
                            , record.lastIndexOf("</version>")));
                    } else if (record.startsWith("<startdate>") && record.endsWith("</startdate>")) {
                        lic.setStartDate(record.substring(("<startdate>").length()
                            , record.lastIndexOf("</startdate>")));
                    } else if (record.startsWith("<hardid>") && record.endsWith("</hardid>")) {
                        lic.setHardId(record.substring(("<hardid>").length()
                            , record.lastIndexOf("</hardid>")));
                    }
                }
            }

            // The array is replaced only after the whole file has been read, so on an exception
            // the previous products stay.
            this.products = new LicenceInfo[list.size()];
            list.toArray(this.products);
        } catch (Exception e) {
            ConsoleLogger.getInstance().error(e.getMessage(), e);
            throw new Exception("", e);

        } finally {
            if (br != null){
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
