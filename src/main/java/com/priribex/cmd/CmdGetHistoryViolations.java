/*
 * Sends four vehicle values from params as a GET_HISTORY_VIOLATIONS request and turns the reply
 * map into a Results object for the callback. buildRequest reads carType, carNo, rackNo and
 * engineNo and wraps each one in its own single-key object inside a "params" array. handleResponse
 * branches on the "result" string. For "0" it records errorDesc, for "1" it parses the "data" JSON
 * array into Data records, and for any other value it passes on only the code. Data and Results
 * implement Parcelable and write their fields as a fixed sequence.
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
 * Builds a GET_HISTORY_VIOLATIONS request from params and turns the response map into a
 * CmdGetHistoryViolations.Results passed to callback.
 */
public class CmdGetHistoryViolations implements Command  {
	/**
	 * Source of the carType, carNo, rackNo and engineNo values that buildRequest reads.
	 */
	HashMap params;
	
	/**
	 * Receives the Results built in handleResponse through onCmdExecuted.
	 */
	CmdCallback callback;
	
	public CmdGetHistoryViolations(CmdCallback callback) {
		this(null, callback);
	}
	
	public CmdGetHistoryViolations(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject jobj = new JSONObject();
		JSONArray prms = new JSONArray();
		
		JSONObject o = null;
		o = new JSONObject();
		// Each value sits in its own single-key object, so the array is positional:
		// [{"carType":…},{"carNo":…},{"rackNo":…},{"engineNo":…}]. JSONObject.put removes the key
		// when the value is null, so a missing param leaves an empty {} in its slot.
		o.put("carType", params.get("carType"));
		prms.put(o);
		
		o = new JSONObject();
		o.put("carNo", params.get("carNo"));
		prms.put(o);
		
		o = new JSONObject();
		o.put("rackNo", params.get("rackNo"));
		prms.put(o);
		
		o = new JSONObject();
		o.put("engineNo", params.get("engineNo"));
		prms.put(o);

		// The request is one object holding the "cmd" name and the positional "params" array.
		jobj.put("cmd", "GET_HISTORY_VIOLATIONS");
		jobj.put("params", prms);
		
		return jobj;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		// A null response makes no callback at all.
		if (response != null) {
			JSONArray items = null;
			ArrayList itemsList = new ArrayList();
			CmdGetHistoryViolations.Results results = new CmdGetHistoryViolations.Results();
			
			// result must be present as a String, because both the cast and the equals calls below
			// depend on it.
			String result = (String) response.get("result");
			results.setResult(result);
			// For result "0" only errorDesc is set, so Results keeps its default empty items list
			// and a null totalNum. Codes other than "0" and "1" skip both branches and deliver
			// just the result string.
			if (result.equals("0")) {
				results.setErrorDesc((String) response.get("errorDesc"));
			} else if (result.equals("1")) {
				String totalNum = (String) response.get("totalNum");
				// data may arrive as JSON text or as any object whose toString yields JSON array
				// text, and either way it is parsed again below. When data is absent the method
				// returns early and the callback is not invoked.
				String _items = response.get("data") == null ? null : response.get("data").toString();
				if (_items == null) return;
				
				try {
					items = new JSONArray(_items);
					
					// n is read once before the loop. Each element must be a JSON object, or
					// getJSONObject throws.
					for(int i=0, n=items.length(); i<n; i++) {
						JSONObject item = items.getJSONObject(i);
						
						CmdGetHistoryViolations.Data d = new CmdGetHistoryViolations.Data();
						// getOptionalString leaves a field null when its key is absent or JSON
						// null, so partial records are kept rather than rejected.
						d.setFee(getOptionalString(item, "fee"));
						d.setId(getOptionalString(item, "id"));
						d.setLateFee(getOptionalString(item, "late_fee"));
						d.setTime(getOptionalString(item, "time"));
						d.setDesc(getOptionalString(item, "desc"));
						d.setServiceFee(getOptionalString(item, "service_fee"));
						d.setStatus(getOptionalString(item, "status"));
						d.setLocation(getOptionalString(item, "location"));
						d.setSeq(getOptionalString(item, "seq"));
						d.setUpdateDate(getOptionalString(item, "update_date"));
						d.setPayDate(getOptionalString(item, "pay_date"));
						d.setCode(getOptionalString(item, "code"));
						
						itemsList.add(d);
					}
					
				} catch (JSONException e) {
					// A parse failure ends the loop. Records already added stay in itemsList, and
					// the callback below still runs with that partial list, which is empty if the
					// data text itself could not be parsed.
					e.printStackTrace();
				}
				
				// totalNum comes from the response map, not from the parsed array, so it need not
				// equal the number of items.
				results.setTotalNum(totalNum);
				results.setItems(itemsList);
			}
			
			callback.onCmdExecuted(results);
		}
	}
	
	// Returns the value for key, or null when it is missing or JSON null.
	private String getOptionalString(JSONObject jsonObject, String key) throws JSONException {
		String retVal = null;
		// getString coerces non-string values, so a numeric fee of 200 comes back as "200".
		if(!jsonObject.isNull(key)) retVal = jsonObject.getString(key);
		return retVal;
	}

    /**
     * One violation record. Each field holds the matching entry of one data element, with
     * snake_case keys such as late_fee stored in camelCase fields, and is null when that entry is
     * absent.
     */
    public static class Data implements Parcelable {
    	String fee;
    	String id;
    	String lateFee;
    	String time;
    	String desc;
    	String serviceFee;
    	String status;
    	String location;
    	String seq;
    	String updateDate;
    	String payDate;
    	String code;


    	public String getFee() {
    		return fee;
    	}
    	public void setFee(String fee) {
    		this.fee = fee;
    	}
    	public String getLateFee() {
    		return lateFee;
    	}
    	public void setLateFee(String lateFee) {
    		this.lateFee = lateFee;
    	}
    	public String getTime() {
    		return time;
    	}
    	public void setTime(String time) {
    		this.time = time;
    	}
    	public String getDesc() {
    		return desc;
    	}
    	public void setDesc(String desc) {
    		this.desc = desc;
    	}
    	@Override
    	public int describeContents() {
    		// Returns 0 because no file descriptors are written.
    		return 0;
    	}
    	public String getServiceFee() {
    		return serviceFee;
    	}
    	public void setServiceFee(String serviceFee) {
    		this.serviceFee = serviceFee;
    	}
    	public String getStatus() {
    		return status;
    	}
    	public void setStatus(String status) {
    		this.status = status;
    	}
    	public String getLocation() {
    		return location;
    	}
    	public void setLocation(String location) {
    		this.location = location;
    	}
    	public String getId() {
    		return id;
    	}
    	public void setSeq(String seq) {
    		this.seq = seq;
    	}
    	public void setId(String id) {
    		this.id = id;
    	}
    	public String getUpdateDate() {
    		return updateDate;
    	}
    	public void setUpdateDate(String updateDate) {
    		this.updateDate = updateDate;
    	}
    	public String getPayDate() {
    		return payDate;
    	}
    	public void setPayDate(String payDate) {
    		this.payDate = payDate;
    	}
    	public String getCode() {
    		return code;
    	}
    	public void setCode(String code) {
    		this.code = code;
    	}
    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// A Parcel carries no field names, so the twelve strings must be read back in exactly
    		// this order.
    		dest.writeString(fee);
    		dest.writeString(id);
    		dest.writeString(lateFee);
    		dest.writeString(time);
    		dest.writeString(desc);
    		dest.writeString(serviceFee);
    		dest.writeString(status);
    		dest.writeString(location);
    		dest.writeString(seq);
    		dest.writeString(updateDate);
    		dest.writeString(payDate);
    		dest.writeString(code);
    	}

    	public static final Parcelable.Creator CREATOR = new CmdGetHistoryViolationsDataCreator();
    }

    /**
     * Outcome of one call: the result code, plus errorDesc when it is "0", or totalNum and Data
     * items when it is "1".
     */
    public static class Results implements Parcelable {
    	String result;
    	String totalNum;
    	String errorDesc;

    	/**
    	 * Starts as an empty list, so getItems returns a list on the "0" path too.
    	 */
    	ArrayList items = new ArrayList();

    	public String getResult() {
    		return result;
    	}
    	public void setResult(String result) {
    		this.result = result;
    	}
    	public void setItems(ArrayList items) {
    		this.items = items;
    	}
    	public String getErrorDesc() {
    		return errorDesc;
    	}
    	public void setErrorDesc(String errorDesc) {
    		this.errorDesc = errorDesc;
    	}
    	public ArrayList getItems() {
    		return items;
    	}
    	public void setTotalNum(String totalNum) {
    		this.totalNum = totalNum;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}
    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// The order is result, errorDesc, totalNum, then the list. writeList stores each Data
    		// element through its own Parcelable writing.
    		dest.writeString(result);
    		dest.writeString(errorDesc);
    		dest.writeString(totalNum);
    		dest.writeList(items);
    	}

    	public static final Parcelable.Creator CREATOR = new CmdGetHistoryViolationsResultsCreator();
    }
}
