package com.priribex.cmd;

import java.util.List;

/**
 * The travel channels (GetTravelChannelsCmd): TravelChannelItem entries.
 */
public class TravelChannelsResult {
	List channels;

	public List getChannels() {
		return channels;
	}

	public void setChannels(List channels) {
		this.channels = channels;
	}
}
