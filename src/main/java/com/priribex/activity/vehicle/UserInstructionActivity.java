/*
 * Shows the user instruction layout under a title taken from a string resource.
 */
package com.priribex.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;

public class UserInstructionActivity extends MyActivity{
    
    /**
     * Opens this screen with a slide-in from the right. It passes the same animation pair to
     * ActivityTransition.setTransition and also applies it at once.
     */
    public static void start(Activity activity) {
        final Intent i = new Intent(activity, UserInstructionActivity.class);
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title comes from a string resource and is set through the base class's setTitleText.
        final String ttl = getString(R.string.violation_user_instruction_title);
        setTitleText(ttl);
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.user_instruction);
    }
}
