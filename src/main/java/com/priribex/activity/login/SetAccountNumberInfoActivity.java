/*
 * Final registration step and profile editor: shows the stored nickname, gender and head image,
 * lets the user pick a gender and a new head image, and saves them with CmdUpdateUserInfo.
 * loadUserInfo fills the form from DatabaseHelper at creation, and PictureActivity is opened to
 * pick an image. onHeadImageSelected, the HeadImageListener callback registered with
 * ListenerRegistry in onCreate, keeps the pick in pendingBitmap. onSaveClicked encodes either that
 * bitmap or the stored image as Base64, validates the form and submits, while canSubmit blocks a
 * second request until onCmdFinishAll. handleSubmitResult writes the new values locally and then
 * opens a screen chosen by the loginType extra.
 */
package com.priribex.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priribex.R;
import com.priribex.activity.IndexActivity;
import com.priribex.activity.MyActivity;
import com.priribex.activity.PictureActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdUpdateUserInfo;
import com.priribex.cmd.CmdUpdateUserInfoResults;
import com.priribex.tracker.ActivityConfig;
import com.priribex.storage.DatabaseHelper;
import com.priribex.storage.UserInfo;
import com.priribex.util.CacheFileUtil;
import com.priribex.util.HeadImageListener;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;
import com.priribex.util.ListenerRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 注册时设置帐号信息页面。
 */
public class SetAccountNumberInfoActivity extends MyActivity implements
		CmdCallback, HeadImageListener {
	private EditText nicknameInput;
	private ImageView manImage;
	private ImageView womanImage;
	private Button saveButton;
	private ImageView headImage;
	private RelativeLayout avatarContainer;

	/**
	 * Handed to ListenerRegistry after a successful save: the raw URL of a newly picked image,
	 * otherwise the stored head image URL.
	 */
	private String logoPath;
	private String uploadedLogoPath;
	/**
	 * Full-size image from the picker, held until it is encoded and submitted, then recycled.
	 */
	private Bitmap pendingBitmap;
	private String gid;
	/**
	 * "1" for male or "0" for female, as sent to the server and parsed in saveUserInfo.
	 */
	private String gender;
	private String nickname;
	private boolean canSubmit = true;

	/**
	 * Set only from the stored UserInfo, so a null stored city makes validateInput refuse every
	 * save.
	 */
	private String cityId;
	private String headImageUrl;

	/**
	 * Chooses the screen opened after a successful save in handleSubmitResult.
	 */
	private String loginType;

	public static void start(Activity currentActivity, Bundle extras) {
		Intent intent = new Intent(currentActivity,
				SetAccountNumberInfoActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// The slide animations are recorded through ActivityTransition as well as applied with
		// overridePendingTransition.
		ActivityTransition.setTransition(R.anim.in_from_right,
				R.anim.out_to_left);
		currentActivity.startActivity(intent);
		currentActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			loginType = extras.getString("loginType");
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.setting_account_numbercopy);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	private void submitAccountInfo(String nickname, String gender,
			String cityId, String gid, String logo) {
		HashMap values = new HashMap();
		// The logo is the Base64 image or null; gid comes from MyUtil.getGid.
		values.put("cityID", cityId);
		values.put("gender", gender);
		values.put("gid", gid);
		values.put("logo", logo);
		values.put("nickname", nickname);
		List commands = new ArrayList();
		commands.add(new CmdUpdateUserInfo(values, this));
		CmdExecutor executor = new CmdExecutor(commands, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Both layout params are read on every click; the gender cases change their alignment
		// rules to move the avatar.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) avatarContainer
				.getLayoutParams();
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) headImage
				.getLayoutParams();
		switch (v.getId()) {
		case R.id.man_image_normal_id:
			applyMaleLayout(params, params1);
			gender = "1";
			break;
		case R.id.woman_image_normal_id:
			applyFemaleLayout(params, params1);
			gender = "0";
			break;
		case R.id.head_image_id:
			// The name is the gid followed by "headImage.jpg", so gid "42" gives
			// "42headImage.jpg", and a null gid gives "nullheadImage.jpg"; the picker is asked for
			// a 150 by 150 output.
			String filename = gid + "headImage.jpg";
			Bundle extras = new Bundle();
			extras.putString("filename", filename);
			extras.putInt("outputX", 150);
			extras.putInt("outputY", 150);
			PictureActivity.start(this, extras);
			break;
		case R.id.set_account_all_button_id:
			onSaveClicked();
			break;
		}
	}

	private void onSaveClicked() {
		nickname = nicknameInput.getText().toString();
		String base64EncodedLogo = null;

		if (pendingBitmap != null) {
			// A new pick wins: its raw URL becomes logoPath and the bitmap itself is encoded.
			// Otherwise the stored head image is decoded and re-encoded, and a failed decode sends
			// a null logo.
			logoPath = uploadedLogoPath;
			base64EncodedLogo = ImageUtil.bitmap2Base64(pendingBitmap);
		} else {
			logoPath = headImageUrl;
			Bitmap bitmap = ImageUtil.uri2Bitmap(logoPath);
			base64EncodedLogo = bitmap != null ? ImageUtil
					.bitmap2Base64(bitmap) : null;
		}

		// Validation runs after the image is encoded; the pending pick is kept until it is
		// submitted.
		boolean isInfoValid = validateInput(nickname, gender, cityId);
		// Validation toasts appear even while a request is pending; only the request itself waits
		// for canSubmit.
		if (isInfoValid && canSubmit) {
			MyUtil.showToast(this,
					getResources().getString(R.string.toast_handling));
			// The request carries the trimmed nickname, while saveUserInfo stores the nickname
			// field as typed.
			submitAccountInfo(nickname.trim(), gender, cityId, gid,
					base64EncodedLogo);
			canSubmit = false;
			// Recycled once submitted so the large bitmap is not kept; the view shows the
			// separate rounded copy.
			if (pendingBitmap != null) {
				pendingBitmap.recycle();
				pendingBitmap = null;
			}
		}
	}

	@Override
	public void onCmdExecuted(Object actualResults) {
		if (actualResults != null
				&& (actualResults instanceof CmdUpdateUserInfoResults)) {
			CmdUpdateUserInfoResults results = (CmdUpdateUserInfoResults) actualResults;
			if (results != null) {
				String code = results.getCode();
				String message = results.getMessage();
				String logoId = results.getLogoId();

				handleSubmitResult(code, message, logoId);
			}
		}
	}

	@Override
	public void onCmdException(Exception exception) {
	}

	@Override
	public void onCmdFinishAll(List commandBatchList) {
		canSubmit = true;
	}

	/**
	 * 验证输入数据是否合法。
	 */
	private boolean validateInput(String nickname, String gender, String cityId) {
		boolean isInputValid = false;

		// Checks run in order and only the first failure gets a toast: a blank nickname, then a
		// missing city. A blank gender returns false with no toast, but onCreate always sets
		// gender to "1" first.
		if (nickname.trim().length() == 0) {
			MyUtil.showToast(
					this,
					getResources().getString(
							R.string.account_put_in_nickname_error));
		} else if (cityId == null) {
			MyUtil.showToast(this,
					getResources().getString(R.string.choose_area_error));
		} else if (gender.trim().length() != 0) {
			isInputValid = true;
		}
		return isInputValid;
	}

	// 设置帐户信息的结果处理
	private void handleSubmitResult(String code, String message, String logoId) {
		// Only code 1 saves and leaves the screen; any other integer code shows the server's
		// message and keeps the form, and a non-integer code throws NumberFormatException.
		int resultCode = Integer.parseInt(code);
		if (resultCode == 1) {
			saveUserInfo(logoId);

			// 判断跳到哪一个页面
			if ("oldUserType".equals(loginType)) {
				IndexActivity.start(this);
			} else if ("newUserType".equals(loginType)) {
				LoginActivity.start(this);
			} else if ("newUserSetting".equals(loginType)) {
				finish();
			} else {
				LoginActivity.start(this);
			}

			// Each successful path closes this screen after starting the next one.
			finish();
		} else {
			MyUtil.showToast(this, message);
		}
	}

	private void saveUserInfo(String logoId) {
		// 保存到本地
		DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
		// gender is "0" or "1", so Integer.valueOf stores 0 or 1, the same values loadUserInfo
		// reads back.
		dbHelper.updateColumns(new String[] { "vc2LogoId", "intGender",
				"vc2Nickname" }, new Object[] { logoId, Integer.valueOf(gender), nickname });
		dbHelper.close();

		// Only values that are present are handed to ListenerRegistry.
		if (nickname != null) {
			ListenerRegistry.getInstance().putNickname(nickname);
		}
		if (logoPath != null) {
			ListenerRegistry.getInstance().putHeadImage(logoPath);
		}
	}

	private void initViews() {
		manImage = (ImageView) findViewById(R.id.man_image_normal_id);
		womanImage = (ImageView) findViewById(R.id.woman_image_normal_id);
		avatarContainer = (RelativeLayout) findViewById(R.id.small_image_bg_id);
		headImage = (ImageView) findViewById(R.id.head_image_id);
		nicknameInput = (EditText) findViewById(R.id.user_name_id);
		saveButton = (Button) findViewById(R.id.set_account_all_button_id);
		avatarContainer.setOnClickListener(this);
		headImage.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		manImage.setOnClickListener(this);
		womanImage.setOnClickListener(this);
	}

	@SuppressLint("RtlHardcoded")
	private void loadUserInfo() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) avatarContainer
				.getLayoutParams();
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) headImage
				.getLayoutParams();

		DatabaseHelper dbHelper = new DatabaseHelper(this);
		// The stored profile is read once, and its fields are used directly, so getUserInfo has to
		// return a non-null object.
		UserInfo userInfo = dbHelper.getUserInfo();
		dbHelper.close();
		String nickname = userInfo.getNickname();
		headImageUrl = userInfo.getHeadImageUrl();
		String logoId = userInfo.getLogoId();
		int gender = userInfo.getGender();
		cityId = userInfo.getCityId();

		// 本地缓存中是否已有头像文件
		boolean isHeadImageExisted = false;
		// The cached file counts only if it exists and is non-empty. Otherwise a non-blank logoId
		// loads the image from a URL built from it; with neither, the layout's default image
		// stays.
		if (headImageUrl != null && headImageUrl.trim().length() != 0) {
			File cacheDir = CacheFileUtil.getCacheDir(getApplicationContext());
			File cachedHeadImage = CacheFileUtil.getCachedFile(headImageUrl,
					cacheDir);
			isHeadImageExisted = cachedHeadImage != null
					&& cachedHeadImage.length() > 0;
		}

		if (isHeadImageExisted) {
			Bitmap bitmap = ImageUtil.uri2Bitmap(headImageUrl);
			// Rounded with radius 5 as in onHeadImageSelected; the decoded source is recycled once
			// the rounded version is set.
			Bitmap roundCornerBitmap = ImageUtil.convert2RoundCorner(bitmap, 5);
			if (roundCornerBitmap != null) {
				headImage.setImageBitmap(roundCornerBitmap);
			}
			// uri2Bitmap may return null even though the cached file exists.
			if (bitmap != null) {
				bitmap.recycle();
			}
		} else if (logoId != null && logoId.trim().length() != 0) {
			ImageUtil.loadHeadImage(ImageUrlUtil.buildImageUrl(logoId,
					getApplicationContext()), headImage, true,
					getApplicationContext());
		}

		// 设置昵称
		if (nickname != null && nickname.trim().length() != 0) {
			nicknameInput.setText(nickname);
		}

		// Stored gender 0 selects the female layout and field value; 1 or any other number shows
		// the male layout and keeps the "1" set in onCreate.
		if (gender == 0) {
			applyFemaleLayout(params, params1);
			this.gender = "0";
		} else if (gender == 1) {
			applyMaleLayout(params, params1);
		} else {
			applyMaleLayout(params, params1);
		}
	}

	@SuppressLint("RtlHardcoded")
	private void applyMaleLayout(RelativeLayout.LayoutParams params,
			RelativeLayout.LayoutParams params1) {
		// addRule with anchor 0 removes a rule, so each layout first clears the opposite
		// alignment. Here the container moves to the parent's left and the head image to the right
		// inside it, over the man background.
		avatarContainer.setGravity(Gravity.CENTER_VERTICAL);
		headImage.setBackgroundResource(R.drawable.man_head_image);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params1.addRule(RelativeLayout.CENTER_VERTICAL);
	}

	@SuppressLint("RtlHardcoded")
	private void applyFemaleLayout(RelativeLayout.LayoutParams params,
			RelativeLayout.LayoutParams params1) {
		avatarContainer.setGravity(Gravity.CENTER_VERTICAL);
		// Mirror of applyMaleLayout: the container moves right, the head image moves left, and the
		// woman background is used.
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		headImage.setBackgroundResource(R.drawable.woman_head_image);

		params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params1.addRule(RelativeLayout.CENTER_VERTICAL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.button_set_account));
		initViews();
		// Set before loadUserInfo; a stored female gender changes this field to "0", otherwise
		// an untouched form saves "1".
		gender = "1";
		// gid is read before loadUserInfo and before any click builds the picker file name or the
		// request.
		gid = MyUtil.getGid(getApplicationContext());
		loadUserInfo();
		ListenerRegistry.getInstance().addListener(this);
	}

	@Override
	public void onHeadImageSelected(String imageName, String rawUrl,
			Bitmap bitmap) {
		// Keeps the raw URL and the full bitmap for onSaveClicked, and shows a copy rounded with
		// radius 5.
		uploadedLogoPath = rawUrl;
		pendingBitmap = bitmap;
		Bitmap roundCornerBitmap = ImageUtil.convert2RoundCorner(pendingBitmap,
				5);
		headImage.setImageBitmap(roundCornerBitmap);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addListener in onCreate.
		ListenerRegistry.getInstance().removeListener(this);
	}

}
