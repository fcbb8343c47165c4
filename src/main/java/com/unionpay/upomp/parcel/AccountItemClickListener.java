/*
 * Routes taps on the account list to the owning AccountActivity: the first row opens the password
 * dialog, and the second shows a progress toast and may log out.
 */
package com.unionpay.upomp.parcel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.activity.AccountActivity;

public class AccountItemClickListener implements AdapterView.OnItemClickListener {
	final AccountActivity activity;

	public AccountItemClickListener(AccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			AccountActivity.openPasswordDialog(activity);
			break;
		case 1:
			Toast.makeText(activity, activity.getString(R.string.cmd_http_progress_mess2), Toast.LENGTH_LONG).show();
			// Logout runs only when the refresh-needed flag is clear, and the flag is set first,
			// so while it stays set further taps only show the toast again.
			if (!AccountActivity.isRefreshNeeded(activity)) {
				AccountActivity.setRefreshNeeded(activity, true);
				AccountActivity.logout(activity);
			}
			break;
		default:
			break;
		}
	}

}
