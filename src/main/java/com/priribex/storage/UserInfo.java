package com.priribex.storage;

import android.content.ContentValues;

/**
 * The user's record as DatabaseHelper stores it (one MC_Base row); absent values read as null,
 * an absent gender as 0.
 */
public class UserInfo {

	private final ContentValues row;

	UserInfo(ContentValues row) {
		this.row = row;
	}

	private String get(String column) {
		return row.getAsString(column);
	}

	public String getClientId() { return get("vc2ClientId"); }
	public String getCityId() { return get("vc2CityId"); }
	public String getGid() { return get("vc2Gid"); }
	public String getMobile() { return get("vc2Mobile"); }
	public String getUserName() { return get("vc2UserName"); }
	public String getVersionName() { return get("vc2VersionName"); }
	public String getNickname() { return get("vc2Nickname"); }
	public String getLogoId() { return get("vc2LogoId"); }

	public int getGender() {
		Integer gender = row.getAsInteger("intGender");
		return gender == null ? 0 : gender;
	}

	/** Where the user's own head picture is. */
	public String getHeadImageUri() { return get("vc2LogoUrl"); }
	public String getHeadImageUrl() { return getHeadImageUri(); }
	public String getImagePath() { return getHeadImageUri(); }

	public String getVehicleType() { return get("vehicleType"); }
	public String getVehicleNumber() { return get("vehicleNumber"); }
	public String getVehicleFrameNumber() { return get("vehicleFrameNumber"); }
	public String getVehicleEngineNumber() { return get("vehicleEngineNumber"); }
	public String getCarType() { return getVehicleType(); }
	public String getCarNo() { return getVehicleNumber(); }
	public String getRackNo() { return getVehicleFrameNumber(); }
	public String getFrameNumber() { return getVehicleFrameNumber(); }
	public String getEngineNo() { return getVehicleEngineNumber(); }
	public String getEngineNumber() { return getVehicleEngineNumber(); }
}
