/*
 * Lets a newly registered or returning user set a nickname, gender and head image, then sends them
 * with CmdSettingUserInfo. The head image comes from the camera (request 2) or the album (request
 * 1). Either way it goes through the system crop activity (request 3), and onCropped saves the
 * result to headImageFile. The form opens pre-filled from the local DatabaseHelper record.
 * submitForm re-encodes the image file as Base64 before sending. On a success code the same values
 * are written back to the database, listeners are told of the login, and the "type" extra decides
 * the next screen.
 */
package com.priribex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdSettingUserInfo;
import com.priribex.storage.UserInfo;
import com.priribex.storage.DatabaseHelper;
import com.priribex.util.ImageUtil;
import com.priribex.util.ToastUtil;
import com.priribex.util.ImageUrlUtil;
import com.priribex.widget.LoginStateSubject;
import com.priribex.widget.MyEditTextView;
import com.priribex.widget.PhotoPickDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class RegistersetAccountNumberActivity extends MyActivity implements
		CmdCallback {
	private EditText nicknameEdit;
	private MyEditTextView nicknameEditView;

	private Button submitButton;

	private String gid;

	private String nickname;
	String gender;
	private String cityId;
	private ImageView headImageView;

	/**
	 * Set only by saveBitmapToFile after a crop; while it is null, submitForm keeps the Base64
	 * loaded from the saved profile.
	 */
	private File headImageFile;

	/** 头像改变后的路径 **/
	private String logoUrl;
	/**
	 * Filled either by loadSavedInfo from the stored image or by submitForm from headImageFile; it
	 * can stay null when the user has no local image.
	 */
	private String logoBase64;

	private ImageView backButton;
	private ImageView headImageButton;
	private File cameraImageFile;
	/**
	 * Cleared when a request goes out and set again in onCmdFinishAll, so extra taps in between
	 * send nothing.
	 */
	private boolean canSubmit = true;

	/**
	 * Compared with "oldUser" after a successful save to choose between MainActivity and
	 * LoginActivity.
	 */
	private String type;

	private RadioGroup genderGroup;

	/** 男 **/
	private RadioButton maleRadio;
	/** 女 **/
	private RadioButton femaleRadio;

	private Dialog photoDialog;

	public static void open(Activity activity, Bundle extras) {
		Intent intent = new Intent(activity,
				RegistersetAccountNumberActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
	    ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * The crop intent sets return-data, so the cropped bitmap comes back in the "data" extra and
	 * not as a file.
	 */
	private void onCropped(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			// 取得剪切后的图片
			Bitmap bitmap = (Bitmap) extras.getParcelable("data");
			if (bitmap == null) {
				return;
			}
			BitmapDrawable drawableFromFile = new BitmapDrawable(bitmap);
			headImageView.setImageDrawable(drawableFromFile);
			// The bitmap is read back from the view's drawable, so it is the same one just shown;
			// it is saved to disk before any rounding.
			Bitmap croppedBitmap = ((BitmapDrawable) headImageView
					.getDrawable()).getBitmap();

			try {
				saveBitmapToFile(croppedBitmap);
			} catch (IOException e) {

				e.printStackTrace();
			}

			// A rounded-corner copy with radius 5 replaces the view image, and then the unrounded
			// bitmap is recycled.
			Bitmap resizeBitmap = ImageUtil.convert2RoundCorner(croppedBitmap, 5);

			headImageView.setImageBitmap(resizeBitmap);

			croppedBitmap.recycle();

		}
	}

	private void saveUserLogo(String logoId) {
		DatabaseHelper store = new DatabaseHelper(getApplicationContext());
		String fields[] = { "vc2LogoId", "intGender", "vc2Nickname",
				"vc2LogoUrl" };
		// Each value matches the field name at the same index. Integer.valueOf needs gender to be
		// "0" or "1", which validateInput has already made sure is not blank.
		Object values[] = { logoId, Integer.valueOf(gender), nickname, logoUrl };
		store.update(fields, values);
		store.close();

	}

	/**
	 * All five values go into a one-command batch; the activity is both the context and the
	 * CmdCallback.
	 */
	private void submitUserInfo(String nickname, String gender, String cityID,
			String gid, String logo) {

		HashMap cmdParam = new HashMap();
		cmdParam.put("cityID", cityID);
		cmdParam.put("gender", gender);
		cmdParam.put("gid", gid);
		cmdParam.put("logo", logo);
		cmdParam.put("nickname", nickname);

		List cmdList = new ArrayList();
		cmdList.add(new CmdSettingUserInfo(cmdParam, this));
		CmdExecutor cmdExcutor = new CmdExecutor(cmdList, this, this);
		try {
			cmdExcutor.execute();
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Checks run in order: nickname, then city, then gender. Only the first two show a toast, so a
	 * missing gender silently blocks submission.
	 */
	private boolean validateInput(String nickname, String gender, String cityID) {
		if (nickname.trim().length() == 0) {
			ToastUtil.show(this, getResources().getString(
					R.string.account_put_in_nickname_error));
			return false;
		}

		if (cityID == null) {
			ToastUtil.show(this, getResources().getString(
					R.string.choose_area_error));
			return false;
		}
		if (gender == null || gender.trim().length() == 0) {
			return false;
		} else {
			return true;
		}
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.image_back);
		headImageButton = (ImageView) findViewById(R.id.head_image);

		submitButton = (Button) findViewById(R.id.button_setting_number);

		backButton.setOnClickListener(this);
		headImageButton.setOnClickListener(this);

		submitButton.setOnClickListener(this);
	}

	/**
	 * Prefers a local image path over a server logo id. Only a local image also fills logoBase64,
	 * which lets a later submit send the old image unchanged.
	 */
	private void loadSavedInfo() {
		DatabaseHelper store = new DatabaseHelper(this);
		UserInfo item = store.query();
		store.close();
		String nickName = item.getNickname();
		String imgPath = item.getImagePath();
		String logoId = item.getLogoId();
		int genderInt = item.getGender();
		this.cityId = item.getCityId();
		if (imgPath != null && imgPath.trim().length() != 0) {
			Bitmap bitmap = ImageUtil.uri2Bitmap(imgPath);
			if (bitmap != null) {
				Bitmap bitmapNew = ImageUtil.convert2RoundCorner(bitmap, 5);
				headImageView.setImageBitmap(bitmapNew);
				// The Base64 is taken from the unrounded bitmap before it is recycled; only the
				// view shows the rounded copy.
				this.logoBase64 = ImageUtil.bitmap2Base64(bitmap);
				bitmap.recycle();
			}
		} else if (logoId != null && logoId.trim().length() != 0) {
			ImageUtil.loadHeadImage(ImageUrlUtil.buildLogoUrl(logoId, getApplicationContext()),
					headImageView, false, getApplicationContext());
		}
		if (nickName != null && nickName.trim().length() != 0) {
			nicknameEdit.setText(nickName);
		}
		// Gender 0 checks female and 1 checks male; any other value clears both, which leaves
		// gender unset until the user picks one.
		if (genderInt == 0) {
			femaleRadio.setChecked(true);
		} else if (genderInt == 1) {
			maleRadio.setChecked(true);
		} else {
			femaleRadio.setChecked(false);
			maleRadio.setChecked(false);
		}
	}

	private void showPhotoDialog() {
		photoDialog = new PhotoPickDialog(this, R.style.MyDialog);
		photoDialog.show();
	    photoDialog.setCanceledOnTouchOutside(true);
		photoDialog.getWindow().setGravity(Gravity.BOTTOM);
		
		// The dialog's buttons use the activity's onClick, which routes them to takePhoto or
		// pickFromAlbum.
		Button btnCamera = (Button) photoDialog.findViewById(R.id.btn_camera);
		Button btnPhotoAblum = (Button) photoDialog.findViewById(R.id.btn_photo_ablum);
		btnCamera.setOnClickListener(this);
		btnPhotoAblum.setOnClickListener(this);

	}

	private void pickFromAlbum() {
	    photoDialog.dismiss();
		// Request code 1 makes onActivityResult send the picked image's Uri to cropImage.
		Intent intent = new Intent("android.intent.action.PICK", null);
		intent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 1);
	}

	private void takePhoto() {
	    photoDialog.dismiss();
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String sdStatus = Environment.getExternalStorageState();
		// Uses external storage when it is mounted, otherwise the app's files directory. The file
		// is named gid followed by headImage.jpg.
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), this.gid
							+ "headImage.jpg")));
		} else {
			cameraIntent.putExtra(
					MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(getApplicationContext()
							.getApplicationContext().getFilesDir()
							.getAbsolutePath(), this.gid + "headImage.jpg")));
		}

		// The camera returns no path, so for request code 2 onActivityResult rebuilds this same
		// path from gid and the storage state.
		startActivityForResult(cameraIntent, 2);
	}

	/**
	 * 执行提交
	 */
	private void submitForm() {
		this.nickname = nicknameEdit.getText().toString();
		// A crop made in this session takes precedence over the image loaded from the saved
		// profile.
		if (this.headImageFile != null) {

			this.logoUrl = headImageFile.toString();
			Bitmap bitmap = ImageUtil.uri2Bitmap(logoUrl);
			this.logoBase64 = ImageUtil.bitmap2Base64(bitmap);
		}

		if (this.validateInput(this.nickname, this.gender, this.cityId)) {
			// The toast and request run only when validation passes and no earlier request is
			// still pending.
			if(this.canSubmit){
				ToastUtil.show(this, getResources().getString(R.string.toast_handling));
				// The server gets the trimmed nickname, while this.nickname, later written by
				// saveUserLogo, keeps the text as typed.
				submitUserInfo(this.nickname.trim(), gender, this.cityId,
						this.gid, this.logoBase64);
				this.canSubmit = false;
			}
			
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		this.canSubmit = true;
	}

	@Override
	public void onCmdException(Exception e) {

	}

	/**
	 * Picks the same storage root as takePhoto but a fixed headImage.jpg name without the gid. The
	 * file path is stored in headImageFile for submitForm.
	 */
	public void saveBitmapToFile(Bitmap bitmap) throws IOException {
		// 获取sd卡应用目录

		String sdStatus = Environment.getExternalStorageState();
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {

			String file_path = Environment.getExternalStorageDirectory()
					+ File.separator + "headImage" + ".jpg";
			headImageFile = new File(file_path);

		} else {
			String file_path = getApplicationContext()
					.getApplicationContext().getFilesDir().getAbsolutePath()
					+ File.separator + "headImage" + ".jpg";
			headImageFile = new File(file_path);
		}
		// An IOException from createNewFile reaches the caller. Errors while writing are caught
		// and logged below.
		headImageFile.createNewFile();
		FileOutputStream fos = null;
		try {

			fos = new FileOutputStream(headImageFile);
			// PNG is lossless, so the quality value of 100 has no effect; the data is PNG even
			// though the file ends in .jpg.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();

		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			// Also closes the stream if compress or flush threw before the close in the try block.
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * Asks for a square crop (aspect 1:1) at 150 by 150 pixels, returned in the result intent
	 * under request code 3.
	 */
	public void cropImage(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", true);
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			if (result instanceof CmdSettingUserInfo.Results) {
				CmdSettingUserInfo.Results results = (CmdSettingUserInfo.Results) result;
				if (results != null) {
					String resultCode = results.getResultCode();
					String message = results.getMessage();

					String logoId = results.getLogoId();
					// The code arrives as text. Anything other than 1 shows the server's message,
					// and a non-numeric value makes parseInt throw.
					int resultCodeInt = Integer.parseInt(resultCode);
					if (resultCodeInt == 1) {
						// The local record is updated before the login notice, so observers that
						// read it see the new nickname, gender and logo.
						saveUserLogo(logoId);
						LoginStateSubject.getInstance().notifyLogin();
						if (type.equals("oldUser")) {
							MainActivity.start(this, null);
						} else {
							LoginActivity.launch(this, null);
						}

					} else {

						ToastUtil.show(this, message);

					}
				}
			}
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.setting_account_number);

	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.button_set_account);
	}

	@Override
	protected void readIntentExtras() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null) {
			this.gid = extras.getString("userRegisterSubmitGid");
			// type can be missing here, and the success path compares against it.
			this.type = extras.getString("type");

		}
	}

	@Override
	protected boolean hasBackButton() {
		// The layout supplies its own image_back view, which onClick handles with a reverse slide
		// animation.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1, 2 and 3 match pickFromAlbum, takePhoto and cropImage; any other code is
		// ignored.
		switch (requestCode) {
		// 当从相册选择时调用
		case 1:
			if (data != null) {
				Uri uri = data.getData();

				cropImage(uri);
			}

			break;
		case 2:
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			// The path is rebuilt the same way takePhoto built it, so it points to the photo the
			// camera just wrote.
			String sdStatus = Environment.getExternalStorageState();
			if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				cameraImageFile = new File(Environment
						.getExternalStorageDirectory()
						+ File.separator
						+ this.gid + "headImage.jpg");
			} else {
				String file_path = getApplicationContext()
						.getFilesDir()
						.getAbsolutePath()
						+ File.separator
						+ this.gid
						+ "headImage.jpg";
				cameraImageFile = new File(file_path);

			}

			Uri uri = Uri.fromFile(this.cameraImageFile);
			cropImage(uri);
			break;
		// 当裁剪完成时调用
		case 3:
			// A cancelled crop gives null data, which leaves the current image unchanged.
			if (data != null) {
				onCropped(data);
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.head_image:
			showPhotoDialog();		
			break;
		case R.id.button_setting_number:
			submitForm();
			break;
		case R.id.btn_camera:
			takePhoto();
			break;
		case R.id.btn_photo_ablum:
			pickFromAlbum();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		bindViews();

		nicknameEditView = (MyEditTextView) findViewById(R.id.edit_put_in_nickname);
		nicknameEdit = (EditText) nicknameEditView
				.findViewById(R.id.view_input);

		this.headImageView = (ImageView) findViewById(R.id.head_image);
		this.genderGroup = (RadioGroup) findViewById(R.id.radioGroup);
		this.femaleRadio = (RadioButton) findViewById(R.id.radioFemale);
		this.maleRadio = (RadioButton) findViewById(R.id.radioMale);
		// Installed before loadSavedInfo, so checking the saved radio button also sets gender to
		// "0" or "1".
		this.genderGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radioFemale) {
					gender = "0";
				} else if (checkedId == R.id.radioMale) {
					gender = "1";
				}
			}
		});
		// Runs after every view is bound, because it writes into nicknameEdit, headImageView and
		// both radio buttons.
		this.loadSavedInfo();
	}

}
