/*
 * Builds the INIT command for CommandRequest and turns its response arguments into a CityInfo.
 * buildJson emits {"cmd":"INIT","params":[...]}, where params holds seven one-key objects whose
 * values come from deviceInfo. setParams builds a CityInfo from "cityId" and "cityName" and passes
 * it to callback.onSuccess.
 */
package com.unionpay.upomp.parcel;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 功能:
//     - 用于构建初始化指令各参数的值
public class InitCommand implements ApiCommand
{
	/**
	 * Read by these keys: manufacturer, model, sdkVersion, resolution, appVersion, os and channel.
	 */
	HashMap deviceInfo;
	ResultListener callback;

	/**
	 * Leaves deviceInfo null, so buildJson returns null for this command.
	 */
	public InitCommand(ResultListener theCallback)
	{
		this(null, theCallback);
	}

	public InitCommand(HashMap theDeviceInfo, ResultListener theCallback)
	{
		this.deviceInfo = theDeviceInfo;
		this.callback = theCallback;
	}

	@Override
	public JSONObject buildJson() throws JSONException
	{
		if (this.deviceInfo == null)
		{
			return null;
		}

		// Each parameter becomes its own single-key object, for example
		// [{"manufacturer":m},{"model":x},...]. A key missing from deviceInfo gives null, and
		// JSONObject.put with a null value stores nothing, so that element becomes {}.
		JSONObject jsonInit = new JSONObject();

		// 一、请求参数
		JSONArray jsonParams = new JSONArray();

		// 1. 手机制造商
		JSONObject jsonManufacturer = new JSONObject();
		jsonManufacturer.put("manufacturer", this.deviceInfo.get("manufacturer"));
		jsonParams.put(jsonManufacturer);
		// 2. 手机型号
		JSONObject jsonModel = new JSONObject();
		jsonModel.put("model", this.deviceInfo.get("model"));
		jsonParams.put(jsonModel);
		// 3. SDK版本
		JSONObject jsonSdkVersion = new JSONObject();
		jsonSdkVersion.put("sdkVersion", this.deviceInfo.get("sdkVersion"));
		jsonParams.put(jsonSdkVersion);
		// 4. 分辨率
		JSONObject jsonResolution = new JSONObject();
		jsonResolution.put("resolution", this.deviceInfo.get("resolution"));
		jsonParams.put(jsonResolution);
		// 5. 应用版本号
		JSONObject jsonAppVersion = new JSONObject();
		jsonAppVersion.put("appVersion", this.deviceInfo.get("appVersion"));
		jsonParams.put(jsonAppVersion);
		// 6. os
		JSONObject jsonOs = new JSONObject();
		jsonOs.put("os", this.deviceInfo.get("os"));
		jsonParams.put(jsonOs);
		// 7. 应用渠道号
		JSONObject jsonChannel = new JSONObject();
		jsonChannel.put("channel", this.deviceInfo.get("channel"));
		jsonParams.put(jsonChannel);

		// 二、指令构造
		jsonInit.put("cmd", "INIT");
		jsonInit.put("params", jsonParams);

		return jsonInit;
	}

	/**
	 * A null args map returns without calling back. Otherwise callback must be non-null, and the
	 * "cityId" and "cityName" values must be Strings or null, or the casts throw.
	 */
	@Override
	public void setParams(HashMap args)
	{
		if (args == null)
		{
			return;
		}

		CityInfo cityInfo = new CityInfo();
		cityInfo.setCityId((String)args.get("cityId"));
		cityInfo.setCityName((String)args.get("cityName"));

		// The callback runs synchronously inside setParams.
		this.callback.onSuccess(cityInfo);
	}
}
