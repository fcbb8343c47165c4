package com.priribex.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.priribex.util.ImageCache;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches a backend picture on a worker thread (keeping it in ImageCache if asked) and shows it
 * on the main thread; this loader shows it as a view's background. The other loaders show it
 * elsewhere.
 */
public class BackgroundImageLoader {

	protected final Context context;
	private final boolean needCache;
	private final int cacheRadius;

	protected BackgroundImageLoader(Context context, boolean needCache, int cacheRadius) {
		this.context = context;
		this.needCache = needCache;
		this.cacheRadius = cacheRadius;
	}

	public BackgroundImageLoader(Context context, boolean needCache) {
		this(context, needCache, -1);
	}

	/** Shows the picture as the view's background, or defaultRes when it cannot be fetched. */
	public void loadImage(String url, final View view, final int defaultRes) {
		fetch(url, new Shown() {
			public void show(Bitmap bitmap) {
				if (bitmap != null) {
					view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
				} else if (defaultRes != 0) {
					view.setBackgroundResource(defaultRes);
				}
			}
		});
	}

	/** What to do with a fetched picture (null when it could not be fetched). */
	protected interface Shown {
		void show(Bitmap bitmap);
	}

	protected void fetch(final String url, final Shown shown) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap != null && needCache) {
						ImageCache.getInstance(context).cache(url, cacheRadius, bitmap, Bitmap.CompressFormat.PNG);
					}
					return bitmap;
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				shown.show(bitmap);
			}
		}.execute();
	}
}
