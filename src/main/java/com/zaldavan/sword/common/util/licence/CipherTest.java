/*
 * JUnit 3 tests that run DesCipher encryption and decryption once each and print the results, with
 * an assertion only on the encrypted output.
 */
package com.zaldavan.sword.common.util.licence;

import junit.framework.TestCase;

public class CipherTest
    extends TestCase {

    /**
     * setUp and tearDown only delegate to TestCase, so each test builds its own cipher.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testEncrypt() {
        DesCipher cipher = new DesCipher("");

        // 加密
        try {
            String key = "";
            String cipherText = cipher.encrypt(key);
            System.out.println(cipherText);
            // assertNotSame compares references, not string contents, so this checks that the
            // result is a different object from the literal rather than a different value.
            assertNotSame("", cipherText);
        } catch (CipherException ex) {
            // Any CipherException is turned into a test failure that carries its message.
            fail("exception:" + ex.getMessage());
        }
    }

    public void testDecrypt() {
        DesCipher cipher = new DesCipher("");
        try {
            String key = cipher.decrypt("");
            // No assertion follows, so this test passes whenever decrypt returns.
            System.out.println("" + key);
        }
        catch (CipherException ex1) {
            fail("exception:" + ex1.getMessage());
        }
    }
}
