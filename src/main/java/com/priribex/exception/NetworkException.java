package com.priribex.exception;

/** Reported through CmdCallback.onCmdException when the request could not reach the server or its reply could not be read. */
public class NetworkException extends Exception {
	public NetworkException() {
	}

	public NetworkException(String message) {
		super(message);
	}
}
