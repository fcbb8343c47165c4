package com.priribex.fragment;

import com.priribex.cmd.CmdCallback;

import java.util.List;

/**
 * The reply to one food (page 0) or fun (page 2) shop request of the mall's pager: the fragment
 * hears it for that page, whichever page shows when it comes.
 */
public class ShopReplyCallback implements CmdCallback {

	private final PartyFragment fragment;
	private final int page;

	public ShopReplyCallback(PartyFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onCmdExecuted(Object result) {
		fragment.replyPage = page;
		fragment.onCmdExecuted(result);
		fragment.replyPage = -1;
	}

	@Override
	public void onCmdException(Exception e) {
		fragment.replyPage = page;
		fragment.onCmdException(e);
		fragment.replyPage = -1;
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		fragment.onCmdFinishAll(cmds);
	}
}
