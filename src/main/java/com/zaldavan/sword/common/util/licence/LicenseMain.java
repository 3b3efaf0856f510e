/*
 * Command-line check of one product licence. It first prints what KeyFileService returns for blank
 * inputs. Then, given a code and version as the first two arguments, it prints the results of
 * LicenseService validate, getCount and isValid in turn. Each call has its own try block, so a
 * failure prints a stack trace and the next call still runs.
 */
package com.zaldavan.sword.common.util.licence;

import com.zaldavan.sword.common.util.keygen.KeyFileService;

public class LicenseMain {

    private static final String blank = "";

    public static void main(String[] args) {

        String productLicence = new KeyFileService().getProductLicence(blank, blank, blank, blank, null, blank);

        System.out.println(blank + productLicence);

        // With fewer than two arguments, only a blank line is printed after the key output and all
        // three checks are skipped.
        if (args == null || args.length < 2) {
            System.out.println(blank);
            return;
        }
        String code = args[0];
        String version = args[1];

        try {
            String message = new LicenseService().validate(code, version);

            System.out.println(blank + message);
        } catch (Exception e) {

            e.printStackTrace();
        }

        try {

            int count = new LicenseService().getCount(code, version);

            System.out.println(blank + count);
        } catch (Exception e) {

            e.printStackTrace();
        }

        try {

            boolean valid = new LicenseService().isValid(code, version);

            System.out.println(valid);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public Object query(String code, String version) {
        return null;
    }

}
