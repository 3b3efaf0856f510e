/*
 * Checked exception for licence checks, whose message carries the outcome; shown callers compare
 * that message with entries in the ErrorMessages table.
 */
package com.zaldavan.sword.common.util.licence;

public class LicenseException extends Exception {

    public LicenseException() {
        super();
    }

    public LicenseException(String message) {
        super(message);
    }

    public LicenseException(String message, Throwable cause) {
        super(message, cause);
    }

}
