/*
 * Shows the welcome_member layout with an index button that opens MainActivity and a brand button
 * that opens RecommendShopOrMarketActivity. The screen has no back button, and the back key goes
 * to ToastUtil instead of closing the screen.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.priribex.R;
import com.priribex.util.ToastUtil;

public class WelcomeOldMemberActivity extends MyActivity{

	private Button indexButton;
	private Button brandButton;
	
	/**
	 * The content view must already be set here, because findViewById returns null for a button
	 * that is not in the current layout and setOnClickListener would then throw.
	 */
	private void bindViews() {
		brandButton = (Button)findViewById(R.id.button_brand);
		indexButton = (Button)findViewById(R.id.button_index);
		
		brandButton.setOnClickListener(this);
		indexButton.setOnClickListener(this);
	}
	
	private void openMainActivity() {
		MainActivity.start(this, null);
	}
	
	private void openRecommendActivity() {
		RecommendShopOrMarketActivity.start(this, null);
	}
	
	@Override
	protected void setLayout() {
		this.setContentView(R.layout.welcome_member);
	}
	
	@Override
	protected boolean hasBackButton() {
		return false;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
        switch (v.getId()) {  
        case R.id.button_index:  
        	openMainActivity();
            break;  
        case R.id.button_brand:  
        	openRecommendActivity();
            break;  
        default:  
            break;  
        }  
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
	}
	
	/**
	 * 按返回鍵
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyDown = false;
		
		// Returning true consumes the back key, so the system's default finishing of the activity
		// does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ToastUtil.handleBackKey(this);
			keyDown = true;
		}else{
			keyDown = super.onKeyDown(keyCode, event);
		}
		return keyDown;
	}
}
