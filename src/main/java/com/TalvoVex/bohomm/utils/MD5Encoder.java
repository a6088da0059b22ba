/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.TalvoVex.bohomm.utils;

import java.security.MessageDigest;

public class MD5Encoder {
	public static String encode(String msg) {
		StringBuilder buf = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes=digest.digest(msg.getBytes("UTF-8"));
		    buf = new StringBuilder(bytes.length * 2);
		    for (byte b : bytes) {  // 每个字节转为两位十六进制
		     // Bytes below 0x10 get a leading zero, so 0x0A becomes "0a" rather than "a" and every
		     // byte takes exactly two characters.
		     if ((b & 0xff) < 0x10) {
		      buf.append("0");
		     }
		     buf.append(Integer.toHexString(b & 0xff));
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buf.toString();
	}
}
