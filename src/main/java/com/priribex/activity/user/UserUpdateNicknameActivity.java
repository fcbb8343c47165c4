/*
 * Edits the user's nickname. onCreate fills the field from the "nickname" intent extra. The commit
 * button stores the value locally under "vc2Nickname", calls updateNicknameOnServer, hands the
 * value to ListenerRegistry and closes the screen.
 */
package com.priribex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.storage.DatabaseHelper;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.MyUtil;
import com.priribex.util.ListenerRegistry;
import com.priribex.widget.MyEditTextView;

public class UserUpdateNicknameActivity extends MyActivity {

	private MyEditTextView nicknameInput;
	private Button commitButton;

	/**
	 * Runs in a fixed order: local save, server step, registry update, then finish. There is no
	 * validation, so an empty nickname is stored as it is.
	 */
	private void save() {
		String nickname = nicknameInput.getText();
		saveNicknameLocally(nickname);
		updateNicknameOnServer(nickname);
		ListenerRegistry.getInstance().setNickname(nickname);
		finish();
	}

	private void saveNicknameLocally(String nickname) {
		// A new DatabaseHelper is created on each call, and the put is followed by commit.
		DatabaseHelper helper = new DatabaseHelper(getApplicationContext());
		helper.put("vc2Nickname", nickname);
		helper.commit();
	}

	/**
	 * Shows a toast that contains this class's name.
	 */
	private void updateNicknameOnServer(String nickname) {
		 MyUtil.showToast(getApplicationContext(), "（未实现）updateNickname2Server() "
		 + getClass().getName());
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.user_update_nickname);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_commit:
			save();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.nicknameInput = (MyEditTextView) findViewById(R.id.view_input_nickname);
		// When the extra is missing, null is passed to setText unchanged.
		String nickname = this.getIntent().getStringExtra("nickname");
		this.nicknameInput.setText(nickname);

		this.commitButton = (Button) findViewById(R.id.button_commit);
		this.commitButton.setOnClickListener(this);

		setTitleText(this.getString(R.string.user_update_nickname));
	}
}
