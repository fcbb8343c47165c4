/*
 * Supplies the account page's title bar: the title comes from the account_title string resource,
 * and clicks go to the AccountActivity itself, which acts as the listener.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.AccountActivity;

/**
 * 个人中心页面的标题栏
 */
public class AccountHeaderAdapter extends NavigationTab {

    final AccountActivity accountActivity;

    /**
     * The second argument goes to NavigationTab; the first is kept for the title string and as the
     * click listener.
     */
    public AccountHeaderAdapter(AccountActivity accountActivity, Activity activity) {
        super(activity);
        this.accountActivity = accountActivity;
    }

    @Override
    public String getTitle() {
        return accountActivity.getString(R.string.account_title);
    }

    @Override
    protected View.OnClickListener getClickListener() {
        return accountActivity;
    }

}
