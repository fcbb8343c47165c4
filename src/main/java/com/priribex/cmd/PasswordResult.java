package com.priribex.cmd;

/**
 * The outcome of a password change: "8000" changed, "8013" wrong old password, "8012" the
 * new passwords differ.
 */
public class PasswordResult {
	String resultCode;

	public String getResultCode() {
		return resultCode;
	}
}
