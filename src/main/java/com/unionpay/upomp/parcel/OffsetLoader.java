/*
 * Sends one CmdGetOffset command through CommandRequest on behalf of the given activity. The
 * listener is given both to the command and to the request; a JSON build failure is only printed.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;

import com.priribex.cmd.CmdGetOffset;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class OffsetLoader {

	public static void loadOffset(final Activity cxt, final ResultListener rl) {
		
		List commands = new ArrayList();
		CmdGetOffset cmd = new CmdGetOffset(rl);
		commands.add(cmd);
		
		CommandRequest req = new CommandRequest(commands, cxt, rl);
		
		try {
			req.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
