/*
 * Holds a single Android permission name as a constant, so callers avoid repeating the string
 * literal.
 */
package com.unionpay.upomp.lthj.plugin.ui;

public final class Manifest {

	/**
	 * Callers reach the constant as Manifest.permission.BAIDU_LOCATION_SERVICE.
	 */
	public static final class permission {
		/**
		 * <uses-permission android:name="android.permission.BAIDU_LOCATION_SERVICE" /> 百度定位权限
		 */
		public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
	}

}
