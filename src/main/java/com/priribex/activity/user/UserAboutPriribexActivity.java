package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.activity.MyActivity;
import com.priribex.activity.WebViewActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.util.MyUtil;

import java.util.GregorianCalendar;

public class UserAboutPriribexActivity extends MyActivity{
	private TextView versionView;
	private TextView copyrightView;
	private RelativeLayout weiboLayout;
	private RelativeLayout weixinLayout;
    
    /*************************************************************
     * 启动Activity的方法
     *************************************************************/
    public static void start(Activity activity){
    	Intent intent = new Intent(activity,UserAboutPriribexActivity.class);
    	// The same animation pair goes to ActivityTransition and to overridePendingTransition,
    	// which applies it to this launch. Change both together so the recorded and the applied
    	// transitions stay in step.
    	ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
    	activity.startActivity(intent);
    	activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
	protected void setLayout() {
		setContentView(R.layout.user_about_priribex);
	}

    @Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById calls below depend on the content view from setLayout being in place
        // once super.onCreate returns.
        super.onCreate(savedInstanceState);
        
        weiboLayout = (RelativeLayout) findViewById(R.id.layout_weibo);
        weiboLayout.setOnClickListener(this);
        
        weixinLayout = (RelativeLayout) findViewById(R.id.layout_weixin);
        weixinLayout.setOnClickListener(this);
        
        versionView = (TextView) findViewById(R.id.view_version);
        // The version gets a "V" prefix, so a system version of "2.1" shows as "V2.1".
        String version = "V" + MyUtil.getSysVersion(getApplicationContext());
        versionView.setText(version);
        
        copyrightView = (TextView) findViewById(R.id.view_copyright);
        int year = new GregorianCalendar().get(GregorianCalendar.YEAR);
        String copyright = String.format(getString(R.string.setting_priribex_copyright), year);
        copyrightView.setText(copyright);
        
        setTitleText(getString(R.string.setting_about_priribex));
        
    }

    @Override
	public void onClick(View view) {
		// Base handling runs first for every click. Ids not listed in the switch below are
		// ignored.
		super.onClick(view);
		
		int id = view.getId();
		
		Bundle bundle = new Bundle();
		
		switch(id){
			case R.id.layout_weibo:
				// The URL travels under the "destUrl" key, which must match the key
				// WebViewActivity looks up in the bundle.
				bundle.putString("destUrl", "http://m.weibo.cn/u/1000000000");
				WebViewActivity.start(this, bundle);
				break;
			case R.id.layout_weixin:
				bundle.putString("destUrl", "weixin://qr/ExampleQrCode0000000");
				WebViewActivity.start(this, bundle);
				break;
		}
		
	}

}
