package com.priribex.exception;

/** Reported through CmdCallback.onCmdException when the device has no network connection. */
public class NoNetworkException extends Exception {
	public NoNetworkException() {
	}

	public NoNetworkException(String message) {
		super(message);
	}
}
