package com.priribex.cmd;

/**
 * The outcome of a command that only reports success: a result code ("1" = done) and the
 * server's message.
 */
public class CmdResult {
	String resultCode;
	String message;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
