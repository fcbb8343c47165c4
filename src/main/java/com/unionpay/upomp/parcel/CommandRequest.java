/*
 * Sends a list of ApiCommand objects as one JSON request. send first calls loadClientInfo, which
 * fills clientId, cityId and netType. buildRequestJson then reads those three fields and adds a
 * "cmds" array holding each command's buildJson output. The resulting string goes to a new
 * HttpCommandTask along with the loading text, toast id and callback. That order matters, because
 * buildRequestJson reads the fields that loadClientInfo sets.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.priribex.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandRequest
{
	Activity activity;
	/**
	 * The public client, city and network fields are overwritten by loadClientInfo on every send,
	 * so values assigned beforehand do not reach the request.
	 */
	public String clientId;
	public String cityId;
	public String netType;
	/**
	 * Every element must be an ApiCommand; buildRequestJson casts each one and throws
	 * ClassCastException otherwise.
	 */
	List commands;
	ResultListener callback;
	private String loadingText;
	private int toastResId;

	/**
	 * This constructor leaves the loading text null and the toast id at zero.
	 */
	public CommandRequest(List theCommands, Activity activity, ResultListener theCallback)
	{
		this.commands = theCommands;
		this.callback = theCallback;
		this.activity = activity;
	}

	/**
	 * Use this constructor when the HTTP task needs a loading text and a toast message resource
	 * id.
	 */
	public CommandRequest(List theCommands, Activity activity, String loadingText, int toastResId, ResultListener callback)
	{
		this.commands = theCommands;
		this.callback = callback;
		this.activity = activity;
		this.loadingText = loadingText;
		this.toastResId = toastResId;
	}

	/**
	 * Returns null for a null list. Two commands give
	 * {"clientId":..,"cityId":..,"netType":..,"cmds":[cmd1,cmd2]}, with the commands in list
	 * order.
	 */
	private String buildRequestJson(List commands) throws JSONException
	{
		if (commands == null)
		{
			return null;
		}

		// 构造JSON请求包主体
		JSONObject requestPackage = new JSONObject();

		// 一、固定参数部分
		// 1. 客户端ID号
		requestPackage.put("clientId", this.clientId);
		// 2. 城市ID
		requestPackage.put("cityId", this.cityId);
		// 3. 网络状况
		requestPackage.put("netType", this.netType);

		// 二、可变参数部分
		// 扩展：JSON请求包主体中包含多条指令
		JSONArray cmdArray = new JSONArray();

		int length = commands.size();
		for (int i = 0; i < length; i++)
		{
			ApiCommand command = (ApiCommand)commands.get(i);
			cmdArray.put(command.buildJson());
		}

		requestPackage.put("cmds", cmdArray);

		return requestPackage.toString();
	}

	/**
	 * Sets clientId from the cached "clientId" preference, else AppUtils.getClientId, else the
	 * default_client_id resource. Sets cityId from the cached "cityId", else default_city_id. Sets
	 * netType from the active network.
	 */
	private void loadClientInfo()
	{
		// 1. clientId：SharedPreferences > "clientId"
		String clientId = SharedPrefs.getValue(this.activity.getApplicationContext(), "clientId", null);
		String cityId = SharedPrefs.getValue(this.activity.getApplicationContext(), "cityId", null);

		// 如果缓存中无clientId，从当前设备获取
		if (clientId == null)
		{
			this.clientId = AppUtils.getClientId(this.activity);
		}
		else
		{
			this.clientId = clientId;
		}

		// 如果获取不到clientId，设置为默认值
		if (this.clientId == null)
		{
			this.clientId = this.activity.getString(R.string.default_client_id);
		}

		// 2. cityId：SharedPreferences > "cityId"
		// 如果缓存中无cityId，cityId设置为默认值
		if (cityId == null)
		{
			this.cityId = this.activity.getString(R.string.default_city_id);
		}
		else
		{
			this.cityId = cityId;
		}

		// 3. netType：当前网络类型
		this.netType = this.getNetworkType();
	}

	/**
	 * Returns the active network's type name from NetworkInfo.getTypeName, such as "WIFI" or
	 * "MOBILE". When there is no active network, it returns the default_network string resource.
	 */
	private String getNetworkType()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

		String netType = null;
		// 如果存在可用的网络连接信息
		if (activeNetworkInfo != null)
		{
			// 获取网络类型
			netType = activeNetworkInfo.getTypeName();
		}

		if (null == netType)
		{
			netType = activity.getString(R.string.default_network);
		}

		return netType;
	}

	public void send() throws JSONException
	{
		// 加载客户端信息
		loadClientInfo();

		// 发送请求
		String jsonPackage = buildRequestJson(this.commands);
		// A null command list gives a null jsonPackage, and that null is still passed to the task.
		HttpCommandTask httpTask = new HttpCommandTask(this.activity, this.loadingText, this.toastResId, this.callback);
		httpTask.execute(jsonPackage);
	}
}
