/*
 * Checked exception thrown by ProductStore when the key resource is missing or cannot be read;
 * LicenceService converts it to LicenseException.
 */
package com.zaldavan.sword.common.util.licence;

public class ProductLoadException
    extends Exception {

    public ProductLoadException() {
    }

    public ProductLoadException(String s) {
        super(s);
    }

    public ProductLoadException(String s, Throwable throwable) {
        super(s, throwable);
    }

}
