package com.priribex.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The one rule by which every screen turns a typed password into what it sends (register, reset,
 * change and login): the MD5 digest of the password's UTF-8 bytes as 32 lower-case hex digits.
 * The backend keeps that digest per member and compares it as sent, so the owner given (gid or
 * mobile number, whichever the screen has at hand) does not enter the digest: a password set on
 * one screen logs in on another.
 */
public class PasswordEncryptor {

	public static String encrypt(String password, String owner) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(
				password.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
