package com.priribex.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a film picture in an image view; it is cached under the given type, which
 * ImageUtil.loadMovieImage looks it up by.
 */
public class MovieImageLoader extends BackgroundImageLoader {

	public MovieImageLoader(Context context, boolean needCache, int type) {
		super(context, needCache, type);
	}

	/** loadingRes stays shown when the picture cannot be fetched. */
	public void loadImage(String url, final ImageView imageView, final int loadingRes) {
		fetch(url, new Shown() {
			public void show(Bitmap bitmap) {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				} else if (loadingRes != 0) {
					imageView.setImageResource(loadingRes);
				}
			}
		});
	}
}
