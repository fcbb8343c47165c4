package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a GET_HISTORY_VIOLATIONS request from params and turns the response map into a
 * CmdGetHistoryViolations$Results passed to callback.
 */
public class CmdGetHistoryViolations implements ApiCommand  {
	HashMap params;
	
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

		jobj.put("cmd", "GET_HISTORY_VIOLATIONS");
		jobj.put("params", prms);
		
		return jobj;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		if (response != null) {
			JSONArray items = null;
			ArrayList itemsList = new ArrayList();
			CmdGetHistoryViolations$Results results = new CmdGetHistoryViolations$Results();
			
			// result must be present: a null result throws at equals before the callback runs.
			String result = (String) response.get("result");
			results.setResult(result);
			// For any result other than "0" or "1", the callback still gets a Results holding only
			// the result string.
			if (result.equals("0")) {
				results.setErrorDesc((String) response.get("errorDesc"));
			} else if (result.equals("1")) {
				String totalNum = (String) response.get("totalNum");
				String _items = (String) response.get("data");
				// Missing data drops the response entirely and the callback is never called.
				if (_items == null) return;
				
				try {
					items = new JSONArray(_items);
					
					for(int i=0, n=items.length(); i<n; i++) {
						JSONObject item = items.getJSONObject(i);
						
						CmdGetHistoryViolations$Data d = new CmdGetHistoryViolations$Data();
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
					e.printStackTrace();
				}
				
				results.setTotalNum(totalNum);
				results.setItems(itemsList);
			}
			
			callback.onResult(results);
		}
	}
	
	// Returns the value for key, or null when it is missing or JSON null.
	private String getOptionalString(JSONObject jsonObject, String key) throws JSONException {
		String retVal = null;
		if(!jsonObject.isNull(key)) retVal = jsonObject.getString(key);
		return retVal;
	}
}
