package com.unionpay.upomp.parcel;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.priribex.R;
import com.priribex.app.MyApplication;

/**
 * Receives network state changes from the map SDK and shows a no-network hint
 * to the user; permission errors are logged
 */
public class MapGeneralListener implements MKGeneralListener {

	final MyApplication application;

	public MapGeneralListener(MyApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void onGetNetworkState(int error) {
		Context context = application.getApplicationContext();
		// The application context is used so the toast does not depend on any activity still being
		// alive.
		String msg = context.getString(R.string.sys_no_network_info);
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onGetPermissionState(int iError) {
		Logger.logWarning(getClass().getSimpleName(), "MKGeneralListener error: " + iError);
	}

}
