package com.priribex.cmd;

/**
 * The outcome of SUGGEST: result "1" when the suggestion was taken.
 */
public class SuggestResult {
	String result;

	public String getResult() {
		return result;
	}
}
