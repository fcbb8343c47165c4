/*
 * Activity that shows a push message in a dialog layout. It reads the message text, a target URL
 * and an isRunning flag from the launching Intent and shows the text. It then hands the activity,
 * the URL and the flag to the close and detail button listeners.
 */
package com.priribex.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.priribex.R;

/**
 * 打开一个新窗口，作用于进入提示页面
 */

public class MyPushContentDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_dailog);

        Intent intent = getIntent();
        // Without an Intent the layout is shown with no text and no button listeners.
        if (intent != null) {
            final String url = intent.getStringExtra("startAppUrl");
            final String content = intent.getStringExtra("startAppContent");
            // Missing extras read as null for the strings and false for isRunning.
            final boolean isRunning = intent.getBooleanExtra("isRunning", false);

            final TextView contentTextView = (TextView) findViewById(R.id.push_content_id);
            final Button closeBtn = (Button) findViewById(R.id.btn_close_push);
            final Button detailBtn = (Button) findViewById(R.id.btn_detail_push);

            contentTextView.setText(content);

            closeBtn.setOnClickListener(new PushCloseClickListener(this));
            detailBtn.setOnClickListener(new PushDetailClickListener(this, isRunning, url));
        }
    }
}
