package com.priribex.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a user's head picture in an image view, or defaultRes when it cannot be fetched.
 */
public class HeadImageLoader extends BackgroundImageLoader {

	public HeadImageLoader(Context context, boolean needCache) {
		super(context, needCache);
	}

	public void loadImage(String url, final ImageView imageView, final int defaultRes) {
		fetch(url, new Shown() {
			public void show(Bitmap bitmap) {
				if (imageView == null) {
					return;
				}
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				} else {
					imageView.setImageResource(defaultRes);
				}
			}
		});
	}
}
