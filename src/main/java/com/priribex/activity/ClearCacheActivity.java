/*
 * Shows a single button that opens a confirmation dialog, and hands confirm and cancel to
 * ConfirmClearListener and CancelClearListener, each given this activity and the dialog. onCreate
 * makes this activity the button's click listener, and onClick sends that button's id to
 * showClearDialog after the superclass has seen the click.
 */
package com.priribex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.priribex.R;
import com.priribex.widget.ConfirmDialog;

public class ClearCacheActivity extends MyActivity {

    private Button clearCacheButton;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ClearCacheActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.clear_cache);
    }

    @Override
    public String getTitleText() {
        return this.getString(R.string.setting_cache_title);
    }

    @Override
    public void onClick(View v) {
    	// super.onClick runs first for every view, and after that only the clear button's id is
    	// handled here.
    	super.onClick(v);
        switch (v.getId()) {
        case R.id.button_clear_cache:
            showClearDialog();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearCacheButton = (Button) this.findViewById(R.id.button_clear_cache);
        clearCacheButton.setOnClickListener(this);
    }

    /**
     * 提示是否确认清除cache文件夹文件
     */
    private void showClearDialog() {
        Dialog dialog = new ConfirmDialog(this, R.style.MyDialog);
        dialog.show();
        // The window is fetched after show() and its gravity is set to centre vertically.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);

        // The buttons are looked up after show(), because a Dialog runs its onCreate on the first
        // show, and a content view set there does not exist before.
        Button okButton = (Button) dialog.findViewById(R.id.btn_clear_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_clear_cancel);
        okButton.setOnClickListener(new ConfirmClearListener(this, dialog));

        cancelButton.setOnClickListener(new CancelClearListener(this, dialog));
    }
}
