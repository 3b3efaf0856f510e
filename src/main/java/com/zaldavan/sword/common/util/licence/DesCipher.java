/*
 * Encrypts and decrypts strings with DES under a key taken from the UTF-8 bytes of the constructor
 * string, exchanging ciphertext as uppercase hex. encrypt turns text into bytes, enciphers them
 * and hex-encodes them; decrypt reverses each step, so a string from encrypt comes back unchanged
 * under the same key. Any failure in either direction is logged to CssLogger and rethrown as
 * CipherException with the original as its cause.
 */
package com.zaldavan.sword.common.util.licence;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
	/**
	 * 字节数组型密钥.
	 */
	private byte[] keyBytes;

	/**
	 * 编码
	 */
	private String charset = "UTF-8";

	/**
	 * 以给定的字符串创建密钥.
	 *
	 * @param key
	 *            8字节（64位）的串
	 */
	public DesCipher(String key) {
		try {
			keyBytes = key.getBytes(charset);
		} catch (UnsupportedEncodingException ex) {
			CssLogger.getInstance().error(ex.getMessage(), ex);
		}
	}

	public String encrypt(String text) throws CipherException {
		try {
			SecureRandom sr = new SecureRandom();
			// DESKeySpec uses only the first 8 bytes of keyBytes, so two key strings sharing their
			// first 8 bytes give the same key.
			DESKeySpec dks = new DESKeySpec(keyBytes);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(dks);
			// "DES" without a mode or padding takes the provider's defaults, which encrypt and
			// decrypt share because both name the transformation the same way.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, key, sr);

			return toHex(cipher.doFinal(text.getBytes(charset)));
		} catch (Exception ex) {
			CssLogger.getInstance().error(ex.getMessage(), ex);
			throw new CipherException("", ex);
		}
	}

	private String toHex(byte[] b) {
		String result = "";
		String temp = "";
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF removes sign extension: byte -1 becomes 255, giving "ff"; byte 10
			// gives "a", padded to "0a", so every byte yields exactly two characters.
			temp = Integer.toHexString(b[i] & 0xFF);
			if (temp.length() == 1) {
				result += "0" + temp;
			} else {
				result += temp;
			}
		}
		return result.toUpperCase();
	}

	private byte[] fromHex(byte[] hex) {
		// Hex comes in pairs, so odd lengths are rejected; decrypt wraps the
		// IllegalArgumentException into CipherException.
		if (hex.length % 2 != 0) {
			throw new IllegalArgumentException("");
		}
		byte[] result = new byte[hex.length / 2];
		for (int i = 0; i < hex.length; i += 2) {
			String s = new String(hex, i, 2);
			// Each pair is parsed in base 16 and narrowed: "0A" gives 10, while "FF" gives 255,
			// which casts to byte -1.
			byte n = (byte) Integer.parseInt(s, 16);
			result[i / 2] = n;
		}
		return result;
	}

	public String decrypt(String codeText) throws CipherException {
		try {
			SecureRandom sr = new SecureRandom();
			DESKeySpec dks = new DESKeySpec(keyBytes);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(dks);

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key, sr);
			byte[] data = cipher.doFinal(fromHex(codeText.getBytes(charset)));
			return new String(data, charset);
		} catch (Exception ex) {
			CssLogger.getInstance().error(ex.getMessage(), ex);
			throw new CipherException("", ex);
		}
	}
}
