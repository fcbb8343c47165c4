package com.priribex.cmd;

import java.util.List;

/**
 * The malls of the city (MarketEntry).
 */
public class MarketListResult {
	List markets;

	public List getMarkets() {
		return markets;
	}
}
