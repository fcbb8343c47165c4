/*
 * Lets the user pick a gender with two buttons. onCreate preselects a button by matching the "sex"
 * intent extra against the localized labels. A tap marks that button, stores 1 for male or 0 for
 * female under "intGender", and calls updateSexOnServer. It then returns the matching label as the
 * "sex" extra with RESULT_OK and closes the screen.
 */
package com.priribex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.storage.DatabaseHelper;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.MyUtil;

public class UserUpdateSexActivity extends MyActivity {

	private Button maleButton;
	private Button femaleButton;

	private void saveGender(int gender) {
		DatabaseHelper helper = new DatabaseHelper(getApplicationContext());
		helper.put("intGender", Integer.valueOf(gender));
		helper.commit();
	}

	/**
	 * The returned label is the same string onCreate compares against, so passing it back in as
	 * the next "sex" extra preselects the same button.
	 */
	private void selectSex(Button selectedButton, Button unselectedButton,
			int gender) {
		selectedButton.setSelected(true);
		unselectedButton.setSelected(false);
		saveGender(gender);
		updateSexOnServer(gender);
		String sex = (gender == 1 ? getString(R.string.user_sex_male)
				: getString(R.string.user_sex_female));

		Intent intent = new Intent();
		intent.putExtra("sex", sex);
		this.setResult(RESULT_OK, intent);
		finish();
		// Applies the reverse slide, so the screen leaves to the right.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	private void updateSexOnServer(int gender) {
		 // Shows a toast that contains this class's name.
		 MyUtil.showToast(getApplicationContext(), "（未实现）updateSex2Server() "
		 + getClass().getName());
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.user_update_sex);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_male:
			selectSex(maleButton, femaleButton, 1);
			break;
		case R.id.button_female:
			selectSex(femaleButton, maleButton, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		maleButton = (Button) findViewById(R.id.button_male);
		maleButton.setOnClickListener(this);

		femaleButton = (Button) findViewById(R.id.button_female);
		femaleButton.setOnClickListener(this);

		setTitleText(getString(R.string.user_update_sex));
		String sex = this.getIntent().getStringExtra("sex");
		// A null or unmatched extra leaves both buttons unselected.
		if (sex != null) {
			if (sex.equals(getString(R.string.user_sex_male))) {
				maleButton.setSelected(true);
			} else if (sex.equals(getString(R.string.user_sex_female))) {
				femaleButton.setSelected(true);
			}
		}
	}
}
