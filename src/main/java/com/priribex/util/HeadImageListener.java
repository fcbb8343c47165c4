package com.priribex.util;

import android.graphics.Bitmap;

/**
 * Told which picture the user chose as head image.
 */
public interface HeadImageListener {

	void onHeadImageSelected(String imageName, String path, Bitmap bitmap);
}
