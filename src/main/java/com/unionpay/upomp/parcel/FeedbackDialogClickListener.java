/*
 * When a dialog button is pressed, reads the email and suggestion fields from the dialog's content
 * view and hands both strings to SettingChannelActivity.sendSuggestion. The which argument is not
 * checked, so any button of the dialog runs this code.
 */
package com.unionpay.upomp.parcel;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.activity.SettingChannelActivity;

public class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
	
	final SettingChannelActivity activity;
	
	final View view;
	
	public FeedbackDialogClickListener(SettingChannelActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		final EditText emailText = (EditText) view.findViewById(R.id.et_email);
		final EditText messageText = (EditText) view.findViewById(R.id.et_suggestion);
		final String emailString = emailText.getText().toString();
		final String messageString = messageText.getText().toString();
		// Whitespace-only input counts as empty: an email of three spaces trims to an empty
		// string, so the no-data toast shows and nothing is sent.
		if (emailString.trim().equals("") || messageString.trim().equals("")) {
			Toast.makeText(activity, R.string.suggest_no_data, Toast.LENGTH_LONG).show();
			return;
		}
		SettingChannelActivity.sendSuggestion(activity, emailString, messageString);
	}

}
