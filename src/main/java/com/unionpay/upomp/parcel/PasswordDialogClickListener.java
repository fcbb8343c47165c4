/*
 * Handles the change-password dialog button. It reads the new, repeated and old passwords from the
 * dialog view and checks that none is blank and that the two new ones match. It then hands them
 * with the stored "gid" to AccountActivity.alterPassword; otherwise it shows a toast.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.activity.AccountActivity;

/**
* 为修改密码对话框的命令按钮提供响应效果的监听器
*/
public class PasswordDialogClickListener implements DialogInterface.OnClickListener {

	final AccountActivity activity;
	final View view;
	
	public PasswordDialogClickListener(AccountActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditText new_pwd = (EditText) view.findViewById(R.id.et_newPW);
		EditText new_pwd2 = (EditText) view.findViewById(R.id.et_newPW2);
		EditText old_pwd = (EditText) view.findViewById(R.id.et_oldPW);
		
		String newPassword = new_pwd.getText().toString();
		String newPasswordP2 = new_pwd2.getText().toString();
		String oldPassword = old_pwd.getText().toString();
		
		Context applicationContext = activity.getApplicationContext();
		String gid = SharedPrefs.getValue(applicationContext, "gid", null);
		
		// Blank means empty after trim, so "  " counts as missing and gives the lack-data toast.
		if (!newPassword.trim().equals("")
				&& !newPasswordP2.trim().equals("")
				&& !oldPassword.trim().equals("")) {

			// The comparison is on trimmed values, so "abc" and "abc " match, yet the untrimmed
			// strings are what is sent.
			if(newPassword.trim().equals(newPasswordP2.trim())){
				AccountActivity.alterPassword(activity, gid, newPassword, newPasswordP2, oldPassword);
			}
			else{
				Toast.makeText(activity, R.string.account_password_twice_no_same,
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity, R.string.account_password_lack_data,
					Toast.LENGTH_LONG).show();
		}
	}

}
