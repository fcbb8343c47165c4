/*
 * Polls a push server and shows the first message it returns in a dialog activity. requestCmd
 * fills the client fields through loadClientInfo, builds a JSON body holding one PushRequestCmd,
 * and posts it with postToServer, which unzips gzip replies. handleResponse sends each reply entry
 * to a Command made by CmdFactory. Commands call back through CmdCallback, and onCmdExecuted
 * passes a CmdResponse's messages to showPushDialog. onCreate hands the service to InitThread.
 */
package com.priribex.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdFactory;
import com.priribex.cmd.Command;
import com.priribex.cmd.CmdResponse;
import com.priribex.cmd.PushMessage;
import com.priribex.cmd.PushRequestCmd;
import com.priribex.util.AppLog;
import com.priribex.util.MyUtil;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyPushContentDialog;
import com.unionpay.upomp.parcel.HttpConnections;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPushService extends Service implements CmdCallback {
	/**
	 * Starts true and is cleared in onDestroy.
	 */
	boolean running = true;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it kills it; the intent and
		// start id are not read.
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// InitThread gets the service itself, and onCreate returns at once instead of waiting on
		// it.
		Thread thread = new InitThread(this);
		thread.start();
	}

	/**
	 * Asks for page 1 with one item for this device's gid. A null reply, which postToServer
	 * returns on network failure, skips handling. JSON errors raised while building the body are
	 * only printed.
	 */
	final void requestCmd() {
		String gid = MyUtil.getGid(getApplicationContext());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gid", gid);
		params.put("curPage", "1");
		params.put("num", "1");
		List<Command> cmds = new ArrayList<Command>();
		cmds.add(new PushRequestCmd(params, this));
		try {
			// Must run before buildRequestBody, which reads the three fields this sets.
			loadClientInfo();
			String requestMsg = buildRequestBody(cmds);
			String rsp = postToServer(requestMsg);
			if (rsp != null) {
				handleResponse(rsp);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Written by loadClientInfo and read by buildRequestBody, so they hold the values of the
	 * latest request.
	 */
	public String clientId;
	public String cityId;
	public String netType;

	/**
	 * Produces {"clientId":…,"cityId":…,"netType":…,"cmds":[…]} with one element per command, in
	 * list order. A null list gives a null body.
	 */
	private String buildRequestBody(List<Command> cmds) throws JSONException {
		if (cmds == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		json.put("clientId", clientId);
		json.put("cityId", cityId);
		json.put("netType", netType);
		JSONArray jsonCmds = new JSONArray();
		int size = cmds.size();
		for (int i = 0; i < size; i++) {
			Command cmd = cmds.get(i);
			jsonCmds.put(cmd.buildRequest());
		}
		json.put("cmds", jsonCmds);
		return json.toString();
	}

	/**
	 * Falls back to string resources when no client id or saved city id is found.
	 */
	private void loadClientInfo() {
		String cId = PreferenceUtil.getString(getApplicationContext(),
				"cityId", null);
		clientId = MyUtil.getClientId(getApplicationContext());
		if (clientId == null) {
			clientId = getApplicationContext().getString(
					R.string.default_client_id);
		}
		if (cId == null) {
			cityId = getApplicationContext().getString(
					R.string.default_city_id);
		} else {
			cityId = cId;
		}
		netType = getNetworkType();
	}

	/**
	 * Uses the type name of the active network, such as "WIFI". With no active network it uses the
	 * default_network resource.
	 */
	private String getNetworkType() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		String nt = null;
		if (activeNetInfo != null) {
			nt = activeNetInfo.getTypeName();
		}
		if (nt == null) {
			nt = getApplicationContext()
					.getString(R.string.default_network);
		}
		return nt;
	}

	/**
	 * Returns the decoded reply, or null if any IOException occurs, including unknown hosts and
	 * socket errors.
	 */
	private String postToServer(String requestMsg) {
		HttpPost request = new HttpPost(HttpConnections.serverUrl("http://m.push.example/sa4/c"));
		request.addHeader("Accept-Encoding", "gzip");
		request.addHeader("Content-Type", "application/octet-stream");
		String responseMsg = null;
		InputStream ins = null;
		ByteArrayOutputStream bos = null;
		GZIPInputStream gzipIns = null;
		try {
			StringEntity tmp = new StringEntity(requestMsg, "UTF-8");
			request.setEntity(tmp);
			HttpClient httpClient = new DefaultHttpClient();
			// The first value is applied as the connect timeout and the second as the socket read
			// timeout. Both are 60,000 ms.
			int requestTimeout = 60000;
			int connectTimeout = 60000;
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, requestTimeout);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, connectTimeout);
			// With expect-continue off, the body is sent at once rather than after the server
			// answers 100 Continue.
			httpClient.getParams().setParameter(
					"http.protocol.expect-continue", false);
			HttpResponse rsp = httpClient.execute(request);
			AppLog.log(getClass().getSimpleName(), rsp.getStatusLine().getStatusCode() + " --- request from client: " + requestMsg);
			HttpEntity entity = rsp.getEntity();
			Header contentEncoding = entity.getContentEncoding();
			ins = entity.getContent();
			if (ins != null) {
				bos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int len = 0;
				// The reply counts as gzip only when the Content-Encoding header is one of the
				// three listed values. Otherwise the bytes are copied as they are.
				boolean isGzipEncoding = false;
				if (contentEncoding != null) {
					String cntEncoding = contentEncoding.getValue();
					if ("gzip".equals(cntEncoding)
							|| "zip".equals(cntEncoding)
							|| "application/x-gzip-compressed"
							.equals(cntEncoding)) {
						isGzipEncoding = true;
					}
				}
				if (isGzipEncoding) {
					gzipIns = new GZIPInputStream(ins);
					while ((len = gzipIns.read(buf)) != -1) {
						bos.write(buf, 0, len);
					}
				}
				// gzipIns is set only in the gzip branch, so this plain copy runs exactly when
				// that branch did not.
				if (gzipIns == null) {
					while ((len = ins.read(buf)) != -1) {
						bos.write(buf, 0, len);
					}
				}
			}
			// The collected bytes are decoded as UTF-8 whatever the headers say.
			responseMsg = new String(bos.toByteArray(), "UTF-8");
			AppLog.log(getClass().getSimpleName(), "response from server: " + responseMsg);
		} catch (MalformedURLException e) {
			// network errors leave the response null
		} catch (UnknownHostException e) {
		} catch (SocketException e) {
		} catch (IOException e) {
		} finally {
			// The gzip stream wraps ins, so closing it also closes ins; the later close of ins
			// then acts on a closed stream.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (gzipIns != null) {
				try {
					gzipIns.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return responseMsg;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
	}

	@Override
	public void onCmdFinishAll(List results) {

	}

	/**
	 * Expects {"cmds":[{"cmd":name,"results":[{…},…]}]}. A name CmdFactory does not know gives
	 * null and is skipped. A JSON error stops the loop, so later entries are not handled, and is
	 * passed to onCmdException. onCmdFinishAll runs in every case, with null.
	 */
	public void handleResponse(String rsp) {
		try {
			JSONObject jo = new JSONObject(rsp);
			JSONArray responses = jo.getJSONArray("cmds");
			int len = responses.length();
			for (int i = 0; i < len; i++) {
				JSONObject cmd = responses.getJSONObject(i);
				String cmdName = cmd.getString("cmd");
				JSONArray array = cmd.getJSONArray("results");
				HashMap result = toMap(array);
				Command c = CmdFactory.createCmd(cmdName, this);
				if (c != null) {
					c.handleResponse(result);
				}
			}
		} catch (JSONException e) {
			AppLog.error(getClass().getName(), e);
			onCmdException(e);
		} finally {
			onCmdFinishAll(null);
		}
	}

	/**
	 * Merges the keys of every object into one map, and later objects win on a clash. For example,
	 * [{"a":1},{"a":2,"b":3}] gives {a=2, b=3}. A null array gives null.
	 */
	private HashMap toMap(JSONArray array) throws JSONException {
		HashMap result = null;
		if (array != null) {
			result = new HashMap();
			int len = array.length();
			for (int i = 0; i < len; i++) {
				JSONObject jo = array.getJSONObject(i);
				for (Iterator<String> keys = jo.keys(); keys.hasNext();) {
					String key = keys.next();
					Object value = jo.opt(key);
					result.put(key, value);
				}
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCmdExecuted(Object result) {
		// The instanceof test already rejects null, so other result types are ignored.
		if (result != null && result instanceof CmdResponse) {
			CmdResponse response = (CmdResponse) result;
			List<PushMessage> msgs = response.getMessages();
			showPushDialog(msgs);
		}
	}

	/**
	 * msgs must not be null. Only the first message is used, and a message with no start URL shows
	 * nothing.
	 */
	public void showPushDialog(List<PushMessage> msgs) {
		if (msgs.size() > 0) {
			PushMessage msgItem = msgs.get(0);
			String startAppContent = msgItem.getStartAppContent();
			String content = msgItem.getContent();
			String startAppUrl = msgItem.getStartAppUrl();
			if (startAppUrl == null) {
				return;
			}
			// A blank startAppContent is replaced by content, or by "" when content is blank too.
			if (startAppContent == null || startAppContent.trim().length() == 0) {
				if (content == null || content.trim().length() == 0) {
					startAppContent = "";
				} else {
					startAppContent = content;
				}
			}
			boolean isRunning = false;
			ActivityManager am = (ActivityManager) getApplicationContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Checks at most 100 tasks and counts the app as running when any task has a top or
			// base activity in the package com.priribex.
			List<RunningTaskInfo> rs = am.getRunningTasks(100);
			Iterator<RunningTaskInfo> itr = rs.iterator();
			while (itr.hasNext()) {
				RunningTaskInfo info = itr.next();
				if (info.topActivity.getPackageName().equals("com.priribex")
						|| info.baseActivity.getPackageName().equals(
						"com.priribex")) {
					isRunning = true;
					break;
				}
			}
			Intent intent = new Intent(getApplicationContext(),
					MyPushContentDialog.class);
			intent.putExtra("startAppUrl", startAppUrl);
			intent.putExtra("startAppContent", startAppContent);
			intent.putExtra("isRunning", isRunning);
			// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
			// context, not from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void onCmdException(Exception e) {

	}

}
