/*
 * Hashes a string's bytes in the given charset, or UTF-8 when none is given, with MD5 and returns
 * lowercase hex.
 */
package com.cytedex.pro.applib.utils;

import java.security.MessageDigest;

/**
 * Java中使用MD5加密
 **/
public class MD5Utils {

	public static String md5(String str, String charsetName) throws Exception {
		charsetName = null == charsetName || charsetName.length() == 0 ?
			"UTF-8" : charsetName;

		byte[] bytes = str.getBytes(charsetName);
		MessageDigest md = MessageDigest.getInstance("MD5");

		md.update(bytes);

		byte[] hashCode = md.digest();
		StringBuilder sb = new StringBuilder();
		int i = 0;

		for (i = 0; i < hashCode.length; i++) {
			// Values below 16 get a leading zero so each byte gives two digits, e.g. 0x0a becomes
			// "0a", and the 16-byte digest gives 32 characters.
			if ((0xFF & hashCode[i]) < 0x10) {
				sb.append("0");
			}

			sb.append(Long.toString((0xFF & hashCode[i]), 0x10));
		}

		return sb.toString().toLowerCase();
	}

	public static boolean verify(String md5Text, String charsetName,
		String newMd5Text) throws Exception {
		String md5 = md5(md5Text, charsetName);

		if (md5.equalsIgnoreCase(newMd5Text)) {
			return true;
		} else {
			return false;
		}
	}
}
