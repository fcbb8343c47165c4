package com.priribex.exception;

/** Reported through CmdCallback.onCmdException when the server answered with an error or a reply that could not be parsed. */
public class ServiceException extends Exception {
	public ServiceException() {
	}

	public ServiceException(String message) {
		super(message);
	}
}
