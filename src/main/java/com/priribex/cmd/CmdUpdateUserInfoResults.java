package com.priribex.cmd;

/**
 * The outcome of UPDATE_USER_INFO: code "1" when the profile was saved, and the logo's id.
 */
public class CmdUpdateUserInfoResults {
	String code;
	String message;
	String logoId;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getLogoId() {
		return logoId;
	}
}
