/*
 * Maps each row of the settings channel list, by position 0 through 9, to one action: changing
 * city, opening RegionActivity, feedback, about, mode change, info update, two web pages and
 * sign-in. Positions outside that range do nothing.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.ChangeCityActivity;
import com.priribex.activity.SettingChannelActivity;
import com.priribex.activity.RegionActivity;
import com.priribex.activity.WebViewActivity;

import java.util.Map;

public class MoreChannelItemClickListener implements AdapterView.OnItemClickListener {
	final SettingChannelActivity activity;

	public MoreChannelItemClickListener(SettingChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			ChangeCityActivity.start(activity, null);
			break;
		case 1:
			final Bundle job = new Bundle();
			// Rows 1 and 2 both open RegionActivity and differ only in the "titleBar" extra, read
			// from the "title" key of the channel item at the same position; RegionActivity's list
			// listeners compare that title to choose their target.
			job.putString("titleBar", (String) ((Map) SettingChannelActivity.getChannelItems(activity).get(position)).get(
					"title"));
			RegionActivity.launch(activity, job);
			break;
		case 2:
			final Bundle type = new Bundle();
			type.putString("titleBar", (String) ((Map) SettingChannelActivity.getChannelItems(activity).get(position)).get(
					"title"));
			RegionActivity.launch(activity, type);
			break;
		case 3:
			SettingChannelActivity.showFeedbackDialog(activity);
			break;
		case 4:
			SettingChannelActivity.showAbout(activity);
			break;
		case 5:
			SettingChannelActivity.changeMode(activity);
			break;
		case 6:
			SettingChannelActivity.updateInfo(activity);
			break;
		case 7:
			final Bundle versionBundle = new Bundle();
			// Rows 7 and 9 start WebViewActivity with a fixed page address in the "destUrl" extra.
			versionBundle.putString("destUrl", "http://3g.coupons.example/mobile/version.jsp");
			WebViewActivity.start(activity, versionBundle);
			break;
		case 8:
			SettingChannelActivity.getSignInHelper(activity).showSignIn(activity);
			break;
		case 9:
			final Bundle recommandBundle = new Bundle();
			recommandBundle.putString("destUrl", "http://3g.coupons.example/mobile/recommand2.jsp");
			WebViewActivity.start(activity, recommandBundle);
			break;
		}
	}

}
