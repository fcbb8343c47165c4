package com.priribex.cmd;

/**
 * The balance of the member's cinema card.
 */
public class MovieBalanceResponse {
	String balance;

	public String getBalance() {
		return balance;
	}
}
