package com.priribex.cmd;

import java.util.List;

/**
 * A reply that is only a list, such as the districts of DISTRICT.
 */
public class CmdListResult {
	List list;

	public CmdListResult(List list) {
		this.list = list;
	}

	public List getList() {
		return list;
	}
}
