/*
 * Reads a product code and version from the first two arguments and passes them to
 * LicenseDelegate.run; with fewer arguments it prints a blank line and exits.
 */
package com.zaldavan.sword.common.util.licence;

public class LicenseRunner {

    public static void main(String[] args) {

        if (args == null || args.length < 2) {
            System.out.println("");
            return;
        }

        String code = args[0];
        String version = args[1];

        LicenseDelegate service = new LicenseDelegate();
        service.run(code, version);

    }

    public Object query(String code, String version) {
        return null;
    }

}
