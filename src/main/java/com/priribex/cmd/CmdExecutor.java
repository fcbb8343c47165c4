package com.priribex.cmd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.priribex.R;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.vo.PreferenceUtil;
import com.unionpay.upomp.parcel.HttpConnections;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a list of Commands to the server in one batch, off the main thread, and on the main
 * thread hands each reply to the command of that name, then reports the answered names.
 */
public class CmdExecutor {
	private static final String URL = "http://3g.example/sa/c";

	List cmds;
	Context context;
	CmdCallback callback;
	/** The command names, in the order of cmds, as their requests give them. */
	List names = new ArrayList();

	public String clientId;
	public String cityId;
	public String netType;

	public CmdExecutor(List cmds, Context context, CmdCallback callback) {
		this.cmds = cmds;
		this.context = context;
		this.callback = callback;
	}

	public void execute() throws JSONException {
		loadClientInfo();
		new BatchTask().execute(buildRequestBody());
	}

	private String buildRequestBody() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("clientId", clientId);
		json.put("cityId", cityId);
		json.put("netType", netType);
		JSONArray jsonCmds = new JSONArray();
		names.clear();
		for (int i = 0; i < cmds.size(); i++) {
			JSONObject request = ((Command) cmds.get(i)).buildRequest();
			names.add(request == null ? null : request.optString("cmd"));
			jsonCmds.put(request);
		}
		json.put("cmds", jsonCmds);
		return json.toString();
	}

	private void loadClientInfo() {
		clientId = PreferenceUtil.getString(context, "clientId", null);
		if (clientId == null) {
			clientId = context.getString(R.string.default_client_id);
		}
		cityId = PreferenceUtil.getString(context, "cityId", null);
		if (cityId == null) {
			cityId = context.getString(R.string.default_city_id);
		}
		NetworkInfo info = activeNetwork();
		netType = info == null ? null : info.getTypeName();
		if (netType == null) {
			netType = context.getString(R.string.default_network);
		}
	}

	private NetworkInfo activeNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/** Posts the body and returns the unzipped reply; runs on the task's thread. */
	Object post(String body) {
		NetworkInfo info = activeNetwork();
		if (info == null || !info.isConnected()) {
			return new NoNetworkException();
		}
		HttpURLConnection con = null;
		try {
			con = HttpConnections.openPostConnection(HttpConnections.serverUrl(URL), context);
			OutputStream os = con.getOutputStream();
			os.write(body.getBytes("UTF-8"));
			os.close();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return new ServiceException("HTTP " + con.getResponseCode());
			}
			InputStream in = new GZIPInputStream(con.getInputStream());
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			in.close();
			return new String(bos.toByteArray(), "UTF-8");
		} catch (ZipException e) {
			return new ServiceException(e.toString());
		} catch (IOException e) {
			return new NetworkException(e.toString());
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/** Runs on the main thread: each reply goes to the first unanswered command of its name. */
	void handleResponse(Object reply) {
		List answered = new ArrayList();
		try {
			if (reply instanceof Exception) {
				callback.onCmdException((Exception) reply);
				return;
			}
			List pending = new ArrayList(cmds);
			List pendingNames = new ArrayList(names);
			JSONArray responses = new JSONObject((String) reply).getJSONArray("cmds");
			for (int i = 0; i < responses.length(); i++) {
				JSONObject cmd = responses.getJSONObject(i);
				String cmdName = cmd.getString("cmd");
				HashMap result = toMap(cmd.getJSONArray("results"));
				int index = pendingNames.indexOf(cmdName);
				if (index >= 0) {
					pendingNames.remove(index);
					((Command) pending.remove(index)).handleResponse(result);
					answered.add(cmdName);
				}
			}
		} catch (JSONException e) {
			callback.onCmdException(new ServiceException(e.toString()));
		} finally {
			callback.onCmdFinishAll(answered);
		}
	}

	private HashMap toMap(JSONArray array) throws JSONException {
		HashMap result = new HashMap();
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			for (Iterator keys = jo.keys(); keys.hasNext();) {
				String key = (String) keys.next();
				result.put(key, jo.opt(key));
			}
		}
		return result;
	}

	class BatchTask extends AsyncTask<String, Void, Object> {
		@Override
		protected Object doInBackground(String... body) {
			return post(body[0]);
		}

		@Override
		protected void onPostExecute(Object reply) {
			handleResponse(reply);
		}
	}
}
