package com.priribex.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.priribex.util.ImageUtil;

/**
 * Shows a film picture in a list row (if the row is still on screen), rounded and scaled to a
 * fixed height if asked.
 */
public class MovieListImageLoader extends BackgroundImageLoader {

	private final boolean needRound;
	private final int loadingRes;
	private final int fixHeight;

	public MovieListImageLoader(Context context, boolean needRound, int loadingRes, int fixHeight, int type) {
		super(context, true);
		this.needRound = needRound;
		this.loadingRes = loadingRes;
		this.fixHeight = fixHeight;
	}

	public void loadImage(String url, final int position, final ListView listView, final int viewId) {
		fetch(url, new Shown() {
			public void show(Bitmap bitmap) {
				View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
				ImageView imageView = row == null ? null : (ImageView) row.findViewById(viewId);
				if (imageView == null) {
					return;
				}
				if (bitmap == null) {
					imageView.setImageResource(loadingRes);
					return;
				}
				if (needRound) {
					bitmap = ImageUtil.convert2RoundCorner(bitmap, 5);
				}
				imageView.setImageBitmap(fixHeight > 0 ? ImageUtil.getImageWithGivenHeight(bitmap, fixHeight) : bitmap);
			}
		});
	}
}
