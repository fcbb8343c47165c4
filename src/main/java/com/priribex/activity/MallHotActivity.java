/*
 * Base for screens that run several commands at once and switch a ViewFlipper by index through
 * showState, using 0 while loading and 2 on failure. onCreate finds the flipper through the
 * subclass's getFlipperId, shows loading, and runs buildRequests through CmdExecutor with this as
 * callback. Each response is then forwarded to onDataLoaded.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.ReloadListener;

import java.util.List;

import org.json.JSONException;

public abstract class MallHotActivity extends MyActivity implements
		CmdCallback, ReloadListener {
	private ViewFlipper viewFlipper;
	private TextView errorText;

	private void loadData() {
		List commandList = buildRequests();
		CmdExecutor commandExecutor = new CmdExecutor(commandList, this, this);
		try {
			commandExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	protected void showState(int index) {
		viewFlipper.setDisplayedChild(index);
	}

	@Override
	public void onCmdException(Exception e) {
		// Any command failure shows child 2; only a network error makes the text tappable to
		// reload through HotRetryListener.
		showState(2);
		if (e instanceof NetworkException) {
			errorText.setText(getResources().getString(R.string.net_work_error));
			errorText.setOnClickListener(new HotRetryListener(this));
		} else if (e instanceof NoNetworkException) {
			errorText.setText(getResources().getString(
					R.string.no_net_work_error));
		} else if (e instanceof ServiceException) {
			errorText.setText(getResources().getString(R.string.service_error));
		}
	}

	@Override
	public void onCmdExecuted(Object resp) {
		onDataLoaded(resp);
	}

	protected abstract void onDataLoaded(Object resp);

	protected abstract int getFlipperId();

	protected abstract List buildRequests();

	@Override
	public void onReload() {
		// Returns to the loading child and runs a fresh set of commands from buildRequests.
		showState(0);
		loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewFlipper = (ViewFlipper) findViewById(getFlipperId());
		errorText = (TextView) viewFlipper.findViewById(R.id.tv_refresh);
		showState(0);
		loadData();
		ActivityRegistry.getInstance().register(this);
	}

}
