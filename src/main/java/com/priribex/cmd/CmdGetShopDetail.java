/*
 * Sends a GET_SHOP_DETAIL request for one shop id and copies the shop's reply into a Results for
 * the callback. As in CmdGetNewProductDetail, buildRequest returns null when no params were given,
 * and handleResponse is called later with the reply map. Unlike that command, a null or empty
 * reply produces no callback at all, so a caller waiting on the listener must not count on one
 * call per request. Results holds twenty-four string fields plus a list of demo resids and writes
 * them all to a Parcel in one fixed order.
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
 * 获取店铺详情
 */
public class CmdGetShopDetail implements Command {

	/**
	 * Only "id" is read; null makes buildRequest return null.
	 */
	HashMap params;
	CmdCallback listener;

	public CmdGetShopDetail(CmdCallback listener) {
		this(null, listener);
	}

	public CmdGetShopDetail(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		if (params == null) {
			return null;
		}

		JSONObject request = new JSONObject();
		JSONArray paramsJSONArray = new JSONArray();

		// The id is sent as [{"id":...}] under "params"; a missing id leaves that object empty.
		JSONObject idJSONObj = new JSONObject();
		idJSONObj.put("id", params.get("id"));
		paramsJSONArray.put(idJSONObj);

		request.put("cmd", "GET_SHOP_DETAIL");

		request.put("params", paramsJSONArray);
		return request;
	}

	@Override
	public void handleResponse(HashMap map) {
		if (map == null) {
			return;
		}

		Results results = new Results();

		if (map.size() > 0) {
			// Reply keys are snake_case while setters are camelCase, as with bus_down into
			// setBusDown; each cast expects a String, and an absent key stores null.
			String name = (String) map.get("name");
			String logo_resid = (String) map.get("logo_resid");
			String ad = (String) map.get("ad");
			String cinema_id = (String) map.get("cinema_id");
			String attentionNum = (String) map.get("attentionNum");
			String isAttention = (String) map.get("isAttention");
			// The only non-string value; it is turned into a list of strings below.
			JSONArray demoResids = (JSONArray) map.get("demo_resids");
			String lon = (String) map.get("lon");
			String lat = (String) map.get("lat");
			String phoneno = (String) map.get("phoneno");
			String address = (String) map.get("address");
			String bus_down = (String) map.get("bus_down");
			String bus = (String) map.get("bus");
			String subway_down = (String) map.get("subway_down");
			String subway = (String) map.get("subway");
			String open_time = (String) map.get("open_time");
			String park = (String) map.get("park");
			String intro = (String) map.get("intro");
			String weibo = (String) map.get("weibo");
			String website = (String) map.get("website");
			String consume_level = (String) map.get("consume_level");
			String suit_for = (String) map.get("suit_for");
			String floor_num = (String) map.get("floor_num");
			String show2D = (String) map.get("show2D");
			String showCar = (String) map.get("showCar");
			
			
			results.setName(name);
			results.setLogoResid(logo_resid);
			results.setAd(ad);
			results.setCinemaId(cinema_id);
			results.setAttentionNum(attentionNum);
			results.setIsAttention(isAttention);
			results.setLon(lon);
			results.setLat(lat);
			results.setPhoneno(phoneno);
			results.setAddress(address);
			results.setBusDown(bus_down);
			results.setBus(bus);
			results.setSubwayDown(subway_down);
			results.setSubway(subway);
			results.setOpenTime(open_time);
			results.setPark(park);
			results.setIntro(intro);
			results.setWeibo(weibo);
			results.setWebsite(website);
			results.setConsumeLevel(consume_level);
			results.setSuitFor(suit_for);
			results.setFloorNum(floor_num);
			results.setShow2D(show2D);
			results.setShowCar(showCar);

			ArrayList demoResidList = new ArrayList();
			try {
				// A missing demo_resids makes length() throw a NullPointerException caught below,
				// so the list ends empty; if getString fails at a later index, the strings
				// collected before it are kept.
				int len = demoResids.length();
				if (len > 0) {
					for (int i = 0; i < len; i++) {
						String demoResid = demoResids.getString(i);
						demoResidList.add(demoResid);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set after the try, so demoResids is never null in a delivered Results.
			results.setDemoResids(demoResidList);

			// only a non-empty response is reported
			this.listener.onCmdExecuted(results);
		}
	}

	/**
	 * Parcelable snapshot of the shop detail; the parcel layout follows writeToParcel, not the
	 * order of declarations or getters.
	 */
	static public class Results implements Parcelable {
		String name;
		String logoResid;
		String ad;
		String cinemaId;
		String attentionNum;
		String isAttention;
		ArrayList demoResids;
		String lon;
		String lat;
		String phoneno;
		String address;
		String busDown;
		String bus;
		String subwayDown;
		String subway;
		String openTime;
		String park;
		String intro;
		String weibo;
		String website;
		String consumeLevel;
		String suitFor;
		String floorNum;
		String show2D;
		String showCar;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setDemoResids(ArrayList demoResids) {
			this.demoResids = demoResids;
		}

		public String getLogoResid() {
			return logoResid;
		}

		public void setLogoResid(String logoResid) {
			this.logoResid = logoResid;
		}

		public String getAd() {
			return ad;
		}

		public void setAd(String ad) {
			this.ad = ad;
		}

		public String getCinemaId() {
			return cinemaId;
		}

		public void setCinemaId(String cinemaId) {
			this.cinemaId = cinemaId;
		}

		public String getAttentionNum() {
			return attentionNum;
		}

		public void setAttentionNum(String attentionNum) {
			this.attentionNum = attentionNum;
		}

		public String getIsAttention() {
			return isAttention;
		}

		public void setIsAttention(String isAttention) {
			this.isAttention = isAttention;
		}

		public ArrayList getDemoResids() {
			return demoResids;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public String getLon() {
			return lon;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLat() {
			return lat;
		}

		public void setPhoneno(String phoneno) {
			this.phoneno = phoneno;
		}

		public String getPhoneno() {
			return phoneno;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}

		public void setBusDown(String bus_down) {
			this.busDown = bus_down;
		}

		public String getBusDown() {
			return busDown;
		}

		public void setBus(String bus) {
			this.bus = bus;
		}

		public String getBus() {
			return bus;
		}

		public void setSubwayDown(String subway_down) {
			this.subwayDown = subway_down;
		}

		public String getSubwayDown() {
			return subwayDown;
		}

		public void setSubway(String subway) {
			this.subway = subway;
		}

		public String getSubway() {
			return subway;
		}

		public void setOpenTime(String openTime) {
			this.openTime = openTime;
		}

		public String getOpenTime() {
			return openTime;
		}

		public void setPark(String park) {
			this.park = park;
		}

		public String getPark() {
			return park;
		}

		public void setWeibo(String weibo) {
			this.weibo = weibo;
		}

		public String getWeibo() {
			return weibo;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getIntro() {
			return intro;
		}

		public void setShow2D(String show2D) {
			this.show2D = show2D;
		}
		
		public String getWebsite() {
			return website;
		}
		
		public void setShowCar(String showCar) {
			this.showCar = showCar;
		}
		
		public String getConsumeLevel() {
			return consumeLevel;
		}
		
		public void setWebsite(String website) {
			this.website = website;
		}
		
		public String getSuitFor() {
			return suitFor;
		}
		
		public void setConsumeLevel(String consumeLevel) {
			this.consumeLevel = consumeLevel;
		}

		public String getFloorNum() {
			return floorNum;
		}
		
		public void setSuitFor(String suitFor) {
			this.suitFor = suitFor;
		}

		/**
		 * Creator是一个静态常量，必须有。 并且对象的名称一定要正确。
		 * 就算写错了，系统也不会告诉你错，但是就是无法能得到正确结果。
		 */
		public static final Parcelable.Creator CREATOR = new ShopDetailResultsCreator();

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Parcel data has no field names, so the CREATOR's reader must take these twenty-five
			// values in this exact order, with demoResids seventh and read as a list rather than a
			// string; inserting a field shifts everything after it.
			out.writeString(name);
			out.writeString(logoResid);
			out.writeString(ad);
			out.writeString(cinemaId);
			out.writeString(attentionNum);
			out.writeString(isAttention);
			// writeList writes the length and then each element with a type tag; a null list is
			// written as length -1.
			out.writeList(demoResids);
			out.writeString(lon);
			out.writeString(lat);
			out.writeString(phoneno);
			out.writeString(address);
			out.writeString(busDown);
			out.writeString(bus);
			out.writeString(subwayDown);
			out.writeString(subway);
			out.writeString(openTime);
			out.writeString(park);
			out.writeString(intro);
			out.writeString(weibo);
			out.writeString(website);
			out.writeString(consumeLevel);
			out.writeString(suitFor);
			out.writeString(floorNum);
			out.writeString(show2D);
			out.writeString(showCar);
		}

		public void setFloorNum(String floorNum) {
			this.floorNum = floorNum;
		}

	}
}
