package com.priribex.cmd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of GET_HISTORY_RECORDS: status "1" with the records, "0" with errorInfo.
 */
public class HistoryRecordResult {
	String status;
	String errorInfo;
	ArrayList records = new ArrayList();

	HistoryRecordResult(JSONObject jo) {
		status = jo.optString("status", null);
		errorInfo = jo.optString("errorInfo", null);
		JSONArray a = jo.optJSONArray("records");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			ViolationRecord record = new ViolationRecord();
			record.setId(o.optString("id", null));
			record.setCode(o.optString("code", null));
			record.setDesc(o.optString("desc", null));
			record.setFee(o.optString("fee", null));
			record.setLateFee(o.optString("late_fee", null));
			record.setServiceFee(o.optString("service_fee", null));
			record.setLocation(o.optString("location", null));
			record.setStatus(o.optString("status", null));
			record.setTime(o.optString("time", null));
			record.setPayDate(o.optString("pay_date", null));
			record.setUpdateDate(o.optString("update_date", null));
			records.add(record);
		}
	}

	public String getStatus() {
		return status;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public ArrayList getRecords() {
		return records;
	}
}
