/*
 * Wraps the GET_TRAFFIC_VIOLATIONS call. buildRequest sends the carType, carNo, rackNo and
 * engineNo values from the params map as four single-key objects in one "params" array.
 * handleResponse reads the reply map into a TrafficViolationsResult for the listener. The reply's
 * "result" code decides what is copied: "0" carries an error description, and "1" carries a total,
 * a "no" value and a "data" array that is parsed into Data entries.
 */
package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆违章查询
 */
public class CmdGetTrafficViolations implements Command {

	HashMap params = null;
	CmdCallback listener = null;

	public CmdGetTrafficViolations(CmdCallback listener) {
		this(null, listener);
	}

	public CmdGetTrafficViolations(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		// params must be non-null here, because it is read without a check, and the one-argument
		// constructor leaves it null.
		JSONObject request = new JSONObject();
		JSONArray paramArray = new JSONArray();

		// Each value gets its own object, so the array keeps the order carType, carNo, rackNo,
		// engineNo. A key missing from params yields an empty object in its slot.
		JSONObject carType = new JSONObject();
		carType.put("carType", this.params.get("carType"));
		paramArray.put(carType);

		JSONObject carNo = new JSONObject();
		carNo.put("carNo", this.params.get("carNo"));
		paramArray.put(carNo);

		JSONObject rackNo = new JSONObject();
		rackNo.put("rackNo", this.params.get("rackNo"));
		paramArray.put(rackNo);
		
		JSONObject engineNo = new JSONObject();
		engineNo.put("engineNo", this.params.get("engineNo"));
		paramArray.put(engineNo);

		request.put("cmd", "GET_TRAFFIC_VIOLATIONS");
		request.put("params", paramArray);

		return request;
	}

	@Override
	public void handleResponse(HashMap rawData) {
		if (rawData != null) {
			ArrayList dataList = new ArrayList();

			TrafficViolationsResult results = new TrafficViolationsResult();

			// The reply must contain "result", because a null value makes the equals calls below
			// throw NullPointerException.
			String result = (String) rawData.get("result");
			results.setResult(result);
			
			// Any code other than "0" or "1" leaves only the result code set on the results.
			if (result.equals("0")) {
				String errorDesc = (String) rawData.get("errorDesc");
				results.setErrorDesc(errorDesc);
			} else if (result.equals("1")) {
				String totalNum = (String) rawData.get("totalNum");
				String no = (String) rawData.get("no");
				JSONArray items = (JSONArray) rawData.get("data");
				// Without a "data" array the list stays empty, but no and totalNum are still set.
				if (items != null) {
					try {
						int itemCount = items.length();
						for (int i = 0; i < itemCount; i++) {
							// A non-object element throws JSONException and stops the loop.
							// setItems below still runs, so entries parsed before it are kept.
							JSONObject itemJsonObj = items.getJSONObject(i);

							CmdGetTrafficViolations.Data item = new CmdGetTrafficViolations.Data();
							item.setFee(itemJsonObj.optString("fee"));
							// Reply keys use underscores (late_fee, service_fee) and are mapped
							// onto the camel-case setters.
							item.setLateFee(itemJsonObj.optString("late_fee"));
							item.setTime(itemJsonObj.optString("time"));
							item.setDesc(itemJsonObj.optString("desc"));
							item.setServiceFee(itemJsonObj.optString("service_fee"));
							item.setStatus(itemJsonObj.optString("status"));
							item.setLocation(itemJsonObj.optString("location"));
							item.setSeq(itemJsonObj.optString("seq"));
							item.setCity(itemJsonObj.optString("city"));

							dataList.add(item);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				results.setNo(no);
				results.setTotalNum(totalNum);
				results.setItems(dataList);
			}

			// Reached for every non-null reply, whatever the result code.
			this.listener.onCmdExecuted(results);
		}
	}

    /**
     * One violation record. Each field holds the string optString returned, which is empty when
     * the key was absent.
     */
    public static class Data implements Parcelable {
    	String fee = null;
    	String lateFee = null;
    	String time = null;
    	String desc = null;
    	String serviceFee = null;
    	String status = null;
    	String location = null;
    	String seq = null;
    	String city = null;

    	public static final Parcelable.Creator CREATOR = new TrafficViolationDataCreator();

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		// The paired creator must read these nine strings back in this same order.
    		out.writeString(this.fee);
    		out.writeString(this.lateFee);
    		out.writeString(this.time);
    		out.writeString(this.desc);
    		out.writeString(this.serviceFee);
    		out.writeString(this.status);
    		out.writeString(this.location);
    		out.writeString(this.seq);
    		out.writeString(this.city);
    	}

    	public String getFee() {
    		return this.fee;
    	}

    	public void setFee(String fee) {
    		this.fee = fee;
    	}

    	public String getLateFee() {
    		return this.lateFee;
    	}

    	public void setLateFee(String lateFee) {
    		this.lateFee = lateFee;
    	}

    	public String getTime() {
    		return this.time;
    	}

    	public void setTime(String time) {
    		this.time = time;
    	}

    	public String getDesc() {
    		return this.desc;
    	}

    	public void setDesc(String desc) {
    		this.desc = desc;
    	}

    	public String getServiceFee() {
    		return this.serviceFee;
    	}

    	public void setServiceFee(String serviceFee) {
    		this.serviceFee = serviceFee;
    	}

    	public String getStatus() {
    		return this.status;
    	}

    	public void setStatus(String status) {
    		this.status = status;
    	}

    	public String getLocation() {
    		return this.location;
    	}

    	public void setLocation(String location) {
    		this.location = location;
    	}

    	public String getSeq() {
    		return this.seq;
    	}

    	public void setSeq(String seq) {
    		this.seq = seq;
    	}

    	public void setCity(String city) {
    		this.city = city;
    	}
    }
}
