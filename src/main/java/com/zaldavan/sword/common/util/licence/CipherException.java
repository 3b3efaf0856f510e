/*
 * Checked exception thrown by DesCipher when encryption or decryption fails, carrying the
 * underlying cause.
 */
package com.zaldavan.sword.common.util.licence;

public class CipherException
    extends Exception {

    public CipherException() {
    }

    public CipherException(String s) {
        super(s);
    }

    public CipherException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
