package com.priribex.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.util.ImageCache;
import com.priribex.util.ImageUtil;

/**
 * Shows a picture in an image view: from the cache at once, else the placeholder until it is
 * fetched, fading it in if asked; resourceId (or the placeholder) stays when it cannot be fetched.
 * A view that has meanwhile been given another address is left alone.
 */
public class ImageShowTask extends BackgroundImageLoader {

	private final ImageView imageView;
	private final String url;
	private final int placeholderRes;
	private final boolean needAlpha;
	private final int resourceId;

	public ImageShowTask(ImageView imageView, String url, int placeholderRes, boolean needAlpha, int resourceId,
			Context context) {
		super(context, true);
		this.imageView = imageView;
		this.url = url;
		this.placeholderRes = placeholderRes;
		this.needAlpha = needAlpha;
		this.resourceId = resourceId;
	}

	public void display() {
		Bitmap cached = url == null ? null : ImageCache.getInstance(context).getCache(url);
		if (cached != null || url == null) {
			show(cached);
			return;
		}
		imageView.setImageResource(placeholderRes);
		fetch(url, new Shown() {
			public void show(Bitmap bitmap) {
				if (url.equals(imageView.getTag(R.id.setting_view_image_show_setting))) {
					ImageShowTask.this.show(bitmap);
				}
			}
		});
	}

	private void show(Bitmap bitmap) {
		if (bitmap == null) {
			imageView.setImageResource(resourceId != 0 ? resourceId : placeholderRes);
			return;
		}
		if (needAlpha) {
			ImageUtil.startAlphaAnimation(imageView, context);
		}
		imageView.setImageBitmap(bitmap);
	}
}
