package com.priribex.cmd;

/**
 * One mall of the city, with its number of followers and whether the member follows it ("Y" /
 * "N"); the two change when the member follows or leaves it.
 */
public class MarketEntry {
	String id;
	String name;
	String followCount;
	String followState;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFollowCount() {
		return followCount;
	}

	public void setFollowCount(String followCount) {
		this.followCount = followCount;
	}

	public String getFollowState() {
		return followState;
	}

	public void setFollowState(String followState) {
		this.followState = followState;
	}
}
