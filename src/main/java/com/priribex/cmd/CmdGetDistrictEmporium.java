package com.priribex.cmd;

import java.util.List;

/**
 * Holds the result type of GET_DISTRICT_EMPORIUM, which the city screen handles; no screen of
 * this version sends the request.
 */
public class CmdGetDistrictEmporium {

	public static class Results {
		List list;

		public List getList() {
			return list;
		}
	}
}
