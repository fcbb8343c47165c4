/*
 * Lets the user take or pick a picture, crops it and saves it as a PNG. A click starts the camera
 * (request 1008) or the gallery picker (1007). onActivityResult sends either image to the cropper
 * (1009), and the crop result is written to the cache image directory. That file and its bitmap go
 * to ListenerRegistry under pictureId, and the activity then finishes. onCreate reads the file
 * name, crop sizes and pictureId from the starting intent.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.priribex.R;
import com.priribex.util.CacheFileUtil;
import com.priribex.util.ListenerRegistry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pop-up for choosing a picture from camera or album
 * 
 */

public class PictureActivity extends Activity implements View.OnClickListener {
	/**
	 * Taken from the outputX and outputY extras, and 0 when they are absent.
	 */
	private int cropSize;
	private int cropSizeY;
	private String fileName;
	private String saveDir;
	private File cameraFile;
	private File savedFile;
	private String pictureId;
	
	private void takePhoto() {
		// The camera writes to a temp_ file in the same directory, which keeps the plain file name
		// free for the cropped result.
		cameraFile = new File(saveDir, "temp_" + fileName);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		
		startActivityForResult(intent, 1008);
	}
	
	/***
	 * Start picture activity
	 * @param parent
	 */
	public static void start(Activity parent, Bundle extras) {
		Intent intent = new Intent(parent, PictureActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		parent.startActivity(intent);
	}

	private Bitmap bitmap;

	private void saveCroppedResult(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			// The cropper returns the bitmap itself under data because cropPhoto sets return-data;
			// with no bitmap, nothing is saved.
			bitmap = (Bitmap) extras.getParcelable("data");
			if (bitmap == null) {
				return;
			}
			try {
				savedFile = new File(saveDir, fileName);
				saveBitmap(bitmap, savedFile);
				
				// Set head image data
				ListenerRegistry.getInstance().setHeadImage(pictureId, savedFile.getAbsolutePath(), bitmap);
				// finish runs only after a successful save; an IOException leaves the pop-up open.
				finish();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Start photo album activity
	 */
	private void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 1007);
	}
	
	/**
	 * Save the cropped result in local drive
	 */
	public void saveBitmap(Bitmap bitmap, File file) throws IOException {
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect. Open and write errors are
			// only printed, so only a failing close reaches the caller.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				outStream.close();
			}
		}
	}
	
	/**
	 * Crop the image according to request size
	 */
	public void cropPhoto(Uri outputUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(outputUri, "image/*");
		intent.putExtra("crop", true);
		// The aspect ratio is fixed at 1:1, while the output width and height come from two
		// separate values.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", cropSize);
		intent.putExtra("outputY", cropSizeY);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 1009);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera shot is not sent to the cropper.
		switch (requestCode) {
		case 1008:
			if (resultCode == RESULT_OK) {
				// A null cameraFile is rebuilt from the same name, which covers an instance whose
				// fields were reset while the camera ran.
				if (cameraFile == null) {
					cameraFile = new File(saveDir, "temp_" + fileName);
				}
				cropPhoto(Uri.fromFile(cameraFile));
			}
			break;
		case 1007:
			// resultCode is not checked for a pick or a crop; only a missing data intent skips the
			// step.
			if (data != null) {
				cropPhoto(data.getData());
			}
			break;
		case 1009:
			if (data != null) {
				saveCroppedResult(data);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_camera:
			takePhoto();
			break;
		case R.id.btn_photo_ablum:
			pickPhoto();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.picture_popu_layout);
		Button camera = (Button) findViewById(R.id.btn_camera);
		Button ablum = (Button) findViewById(R.id.btn_photo_ablum);

		camera.setOnClickListener(this);
		ablum.setOnClickListener(this);
		
		saveDir = CacheFileUtil.getImageDir(this.getApplicationContext()).getAbsolutePath();
		// Get file name from intent data
		Intent intent = this.getIntent();
		if (intent != null) {
			fileName = intent.getStringExtra("filename");
			cropSize = intent.getIntExtra("outputX", 0);
			cropSizeY = intent.getIntExtra("outputY", 0);
			pictureId = intent.getStringExtra("pictureId");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity rather than a button closes the pop-up.
		finish();
		return true;
	}
}
