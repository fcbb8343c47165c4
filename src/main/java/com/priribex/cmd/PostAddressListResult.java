package com.priribex.cmd;

import java.util.List;

/**
 * The member's postal addresses: PostAddressItem entries.
 */
public class PostAddressListResult {
	List addressList;

	public List getAddressList() {
		return addressList;
	}
}
