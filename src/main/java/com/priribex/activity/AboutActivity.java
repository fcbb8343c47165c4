/*
 * Shows an about screen whose title and layout come from resources and whose version line is built
 * from the installed package's version name.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;

public class AboutActivity extends MyActivity {

	private TextView versionText;

	public static void start(final Activity activity) {
		Intent intent = new Intent(activity, AboutActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);//弹出右进左出效果
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.member_about);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.member_about_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		versionText = (TextView)findViewById(R.id.version);
		try {
			PackageManager packageManager = getPackageManager();
			// The package name is fixed here rather than taken from the context; if no package by
			// that name is found, the exception is caught and the version view keeps whatever text
			// the layout gives it.
			PackageInfo packInfo = packageManager.getPackageInfo("com.priribex", 0);
			String version = packInfo.versionName;
			// The version name is passed as the single format argument of the string resource
			// template.
			String versionText1 = String.format(getString(R.string.member_about_version), version);
			versionText.setText(versionText1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
