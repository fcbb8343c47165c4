package com.priribex.manager;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.Command;
import com.priribex.cmd.VersionResult;
import com.unionpay.upomp.parcel.VersionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings' version update: asks the server whether a newer version than the installed one
 * is offered, and offers its download (VersionChecker's update dialog and download).
 */
public class NotificationManager {

	private final Activity activity;

	public NotificationManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * CHECK_VERSION with the installed version code; the callback gets a VersionResult whose code
	 * and download URL are null when the installed version is the newest.
	 */
	public void checkVersion(final CmdCallback callback) {
		int versionCode = 0;
		try {
			versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		final String installed = String.valueOf(versionCode);
		List cmds = new ArrayList();
		cmds.add(new Command() {
			@Override
			public JSONObject buildRequest() throws JSONException {
				JSONArray params = new JSONArray();
				params.put(new JSONObject().put("versionCode", installed));
				params.put(new JSONObject().put("os", "Android"));
				return new JSONObject().put("cmd", "CHECK_VERSION").put("params", params);
			}

			@Override
			public void handleResponse(HashMap response) {
				if (response == null) {
					return;
				}
				VersionResult version = new VersionResult();
				if ("1".equals(response.get("code"))) {
					version.setCode((String) response.get("versionCode"));
					version.setVersion((String) response.get("versionName"));
					version.setDownloadUrl((String) response.get("downloadUrl"));
				}
				version.setTitle((String) response.get("title"));
				version.setContent((String) response.get("content"));
				version.setDesc((String) response.get("desc"));
				version.setDate((String) response.get("date"));
				version.setTickerText((String) response.get("tickerText"));
				version.setFileSize((String) response.get("fileSize"));
				callback.onCmdExecuted(version);
			}
		});
		try {
			new CmdExecutor(cmds, activity, callback).execute();
		} catch (JSONException e) {
			callback.onCmdException(e);
		}
	}

	/** Offers the new version (code) for download from downloadUrl. */
	public void showUpdate(String code, String date, String downloadUrl, String fileSize, String desc) {
		new VersionChecker(activity).start(desc, code, downloadUrl, null, code);
	}
}
