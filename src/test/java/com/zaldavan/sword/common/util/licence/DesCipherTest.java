/*
 * Checks that DesCipher gets a licence string back intact under the same eight-character key, and
 * that decrypting under another key, including an empty one, throws CipherException.
 */
package com.zaldavan.sword.common.util.licence;

import junit.framework.TestCase;

public class DesCipherTest extends TestCase {

	public void testEncryptThenDecryptGivesTheTextBack() throws Exception {
		String cipherText = new DesCipher("abcdefgh").encrypt("CSS001#3.0#user=tester");
		// The ciphertext must be upper-case hex in whole 16-digit groups, which is 8 bytes per
		// group.
		assertTrue(cipherText.matches("([0-9A-F]{16})+"));
		assertEquals("CSS001#3.0#user=tester", new DesCipher("abcdefgh").decrypt(cipherText));
	}

	public void testDecryptWithAnotherOrBlankKeyThrows() throws Exception {
		String cipherText = new DesCipher("abcdefgh").encrypt("CSS001#3.0#user=tester");
		try {
			new DesCipher("12345678").decrypt(cipherText);
			fail("another key decrypted");
		} catch (CipherException ex) {
		}
		try {
			new DesCipher("").decrypt(cipherText);
			fail("a blank key decrypted");
		} catch (CipherException ex) {
		}
	}
}
