package com.unionpay.upomp.parcel;

/**
 * A version offered by the backend's CHECK_VERSION reply. baseName is the downloaded APK's file
 * name without ".apk", i.e. the version code.
 */
class VersionInfo {

	final String baseName;
	private final String versionCode;
	private final String version;
	private final String downloadUrl;
	private final String description;
	private final String forceUpdate;

	VersionInfo(VersionChecker owner, String versionCode, String version, String downloadUrl,
			String description, String forceUpdate) {
		this.baseName = versionCode;
		this.versionCode = versionCode;
		this.version = version;
		this.downloadUrl = downloadUrl;
		this.description = description;
		this.forceUpdate = forceUpdate;
	}

	String getVersionCode() {
		return versionCode;
	}

	String getVersion() {
		return version;
	}

	String getDownloadUrl() {
		return downloadUrl;
	}

	String getDescription() {
		return description;
	}

	String getForceUpdate() {
		return forceUpdate;
	}
}
