package com.priribex.cmd;

import java.util.List;

/**
 * Receives the replies of a command batch sent by CmdExecutor: each command's parsed results,
 * a failure of the whole batch, and at the end the names of the commands that were answered.
 */
public interface CmdCallback {
	public void onCmdExecuted(Object result);

	public void onCmdException(Exception e);

	public void onCmdFinishAll(List cmds);
}
