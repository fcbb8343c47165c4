package com.priribex.cmd;

/**
 * What changed for the member since the given dates: whether there are new orders and
 * messages and how many, and the balances of coins and of the cinema card.
 */
public class UpdateStateResult {
	int orderUpdateState;
	int newsUpdateState;
	int orderUpdateNum;
	int informationUpdateNum;
	double coinBalance;
	double movieCardBalance;

	public int getOrderUpdateState() {
		return orderUpdateState;
	}

	public int getNewsUpdateState() {
		return newsUpdateState;
	}

	public int getOrderUpdateNum() {
		return orderUpdateNum;
	}

	public int getInformationUpdateNum() {
		return informationUpdateNum;
	}

	public double getCoinBalance() {
		return coinBalance;
	}

	public double getMovieCardBalance() {
		return movieCardBalance;
	}
}
