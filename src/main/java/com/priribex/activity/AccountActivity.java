/*
 * Account screen that supplies its window type, title bar and layout to MyActivity through
 * overridden hooks, then fills a list from a string array. List clicks go to
 * AccountItemClickListener, and the password dialog's commit button goes to
 * PasswordDialogClickListener. Each action sends a single-command CommandRequest with this
 * activity as the listener. onSuccess turns result codes into toasts, and on a successful logout
 * it clears the stored login, notifies LoginStateSubject and closes the screen. refreshNeeded can
 * be set from outside and is reset in onFinish.
 */
package com.priribex.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.cmd.CmdAlterPassword;
import com.priribex.cmd.CmdLogout;
import com.priribex.widget.LoginStateSubject;
import com.unionpay.upomp.parcel.AccountItemClickListener;
import com.unionpay.upomp.parcel.PasswordDialogClickListener;
import com.unionpay.upomp.parcel.AccountHeaderAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Account screen: it shows a list of account actions and sends password-change and logout
 * commands, handling their replies in the ResultListener callbacks.
 */
public class AccountActivity extends MyActivity implements ResultListener {
	/**
	 * Written through setRefreshNeeded and cleared by onFinish after each command request ends.
	 */
	private boolean refreshNeeded;
	private SimpleAdapter accountAdapter;
	private ListView accountList;

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new AccountHeaderAdapter(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.account;
	}

	/**
	 * Both new-password entries are sent so they can be checked against each other; code 8012 in
	 * the reply maps to the entries-differ message.
	 */
	private void sendAlterPassword(String gid, String newPW1, String newPW2, String oldPW) {
		HashMap params = new HashMap();
		params.put("gid", gid);
		params.put("newPW", newPW1);
		params.put("newPW2", newPW2);
		params.put("oldPW", oldPW);
		List commandList = new ArrayList();
		CmdAlterPassword command = new CmdAlterPassword(params, this);
		commandList.add(command);
		CommandRequest commandRequest = new CommandRequest(
				commandList, this, this);
		try {
			commandRequest.send();
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}

	/**
	 * Static entry points like this one let helper classes such as AccountItemClickListener and PasswordDialogClickListener reach private members.
	 */
	public static void alterPassword(AccountActivity activity, String gid, String newPW1,
			String newPW2, String oldPW) {
		activity.sendAlterPassword(gid, newPW1, newPW2, oldPW);
	}

	private void sendLogout() {
		List commandList = new ArrayList();
		CmdLogout command = new CmdLogout(null, this);
		commandList.add(command);
		CommandRequest commandRequest = new CommandRequest(
				commandList, this, this);
		try {
			commandRequest.send();
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}

	/**
	 * Returns its argument so a caller can set the flag and test it in one expression.
	 */
	public static boolean setRefreshNeeded(AccountActivity activity, boolean isRefresh) {
		activity.refreshNeeded = isRefresh;
		return isRefresh;
	}

	public static boolean isRefreshNeeded(AccountActivity activity) {
		return activity.refreshNeeded;
	}

	public static void logout(AccountActivity activity) {
		activity.sendLogout();
	}

	/**
	 * Builds one row per entry of account_title, each with the same arrow drawable, keyed by the
	 * names that getItemFromKeys returns.
	 */
	private List buildAccountItems() {
		List accountItems = new ArrayList();
		String[] accountTitles = getResources().getStringArray(R.array.account_title);
		int length = accountTitles.length;
		for (int i = 0; i < length; ++i) {
			Map item = new HashMap();
			item.put("title", accountTitles[i]);
			item.put("arrow", R.drawable.arrow);
			accountItems.add(item);
		}
		return accountItems;
	}

	/**
	 * Pairs by index with getItemToViewIds: "title" fills tv_title and "arrow" fills iv_arrow, so
	 * both arrays must keep the same order and length.
	 */
	private String[] getItemFromKeys() {
		return new String[] { "title", "arrow" };
	}

	private int[] getItemToViewIds() {
		return new int[] { R.id.tv_title, R.id.iv_arrow };
	}

	private void showPasswordDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.alter_password, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.account_alter_password);
		builder.setView(view);
		builder.setPositiveButton(
				getString(R.string.button_commit), new PasswordDialogClickListener(
						this, view));
		builder.setNegativeButton(getString(R.string.button_cancel), null);
		// Skips showing the dialog when the activity is finishing, since its window may no longer
		// accept one.
		if (!(isFinishing()))
			builder.show();
	}

	public static void openPasswordDialog(AccountActivity activity) {
		activity.showPasswordDialog();
	}

	@Override
	public void onFinish() {
		refreshNeeded = false;
	}

	@Override
	public void onSuccess(Object object) {
		if (object == null)
			return;
		// Codes 8000, 8013 and 8012 each pick a specific message. A null or unknown code falls
		// back to the generic password error. The duration 1 equals Toast.LENGTH_LONG.
		if (object instanceof CmdAlterPassword.Results) {
			String code = ((CmdAlterPassword.Results) object).getCode();
			String message = null;
			if (code != null) {
				if (code.equals("8000"))
					message = getString(R.string.account_password_changed);
				else if (code.equals("8013"))
					message = getString(R.string.account_password_old_is_wrong);
				else if (code.equals("8012")) {
					message = getString(R.string.account_password_twice_no_same);
				}
			}
			Toast.makeText(
					this, message == null ? getString(R.string.account_password_error)
							: message, 1).show();
		} else if (object instanceof CmdLogout.Results) {
			String code = ((CmdLogout.Results) object).getCode();
			String hint = null;
			// Only the code "1" counts as a successful logout. It clears the same gid, mobile and
			// username keys that the startup login check writes, then finishes the screen. The
			// toast is still shown after finish.
			if ((code != null) && (code.equals("1"))) {
				SharedPrefs.putValue(getApplicationContext(), "gid", null);
				SharedPrefs.putValue(getApplicationContext(), "mobile", null);
				SharedPrefs.putValue(getApplicationContext(), "username", null);
				LoginStateSubject.getInstance().notifyLogout();
				hint = getString(R.string.sys_logout_OK);
				finish();
			} else {
				hint = getString(R.string.sys_server_error);
			}
			Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onError(String exception) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		List accountItems = buildAccountItems();
		String[] from = getItemFromKeys();
		int[] to = getItemToViewIds();

		accountList = (ListView) findViewById(R.id.lv_account_list);
		accountAdapter = new SimpleAdapter(
				this, accountItems, R.layout.list_more, from, to);
		accountList.setAdapter(accountAdapter);
		accountList.setOnItemClickListener(new AccountItemClickListener(this));
	}
}
