package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;

import com.priribex.R;

/**
 * 图像处理工具类
 * 
 */
public class ImageUtils {

	/**
	 * 处理图片四角弧度
	 * 
	 * @param bitmap  图片
	 * @param pixels  圆角半径(像素)
	 */
	public static Bitmap roundCorners(Bitmap bitmap, int pixels) {
		// ARGB_8888 keeps alpha, so the corners outside the rounded rectangle stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());// 原始矩形
		final RectF rectF = new RectF(rect);// 矩形RectF对象，用作底图
		final float roundPx = pixels;
		paint.setAntiAlias(true);// 防止边缘的锯齿
		canvas.drawARGB(0, 0, 0, 0);// 透明背景
		paint.setStyle(Paint.Style.FILL);// 填充
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是x轴和y轴的圆角半径
		// SRC_IN keeps the image only where the rounded rectangle was painted, cutting off the
		// corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两张图片相交时的模式
		canvas.drawBitmap(bitmap, rect, rect, paint);// 图像
		// 边框
		paint.setColor(0xffcfcfcf);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		
		return output;
	}
	
	/**
	 * 在列表中显示图片
	 * 
	 * @param url 图片地址
	 * @param image 图片view
	 * @param position 列表项位置
	 * @param listView 列表view
	 * @param corners 四角是否有弧度
	 * @param activity Activity
	 */
	public static void displayInList(String url, ImageView image, int position, ListView listView, boolean corners, Activity activity) {
		ImageCache imageCache = ImageCache.getInstance(activity);
		if (imageCache.isCached(url)) {
			image.setImageBitmap(imageCache.loadBitmap(url, corners));
		} else {
			// Placeholder until the task loads the image into the R.id.iv_pic view of the row at
			// position.
			image.setImageResource(R.drawable.loading);// 加载提示图像
			ListImageLoadTask listImageLoadTask = new ListImageLoadTask(activity, corners);// 创建任务
			listImageLoadTask.loadInList(url, position, listView, R.id.iv_pic);// 执行任务下载图像
		}
	}
	
	/**
	 * 显示图片
	 * 
	 * @param url 图片地址
	 * @param image 图片view
	 * @param corners 四角是否有弧度
	 * @param animate 加载中是否有动画
	 * @param context 应用程序上下文
	 */
	public static void displayImage(String url, ImageView image, boolean corners, boolean animate, Context context) {
		ImageCache imageCache = ImageCache.getInstance(context);
		if (imageCache.isCached(url)) {
			image.setImageBitmap(imageCache.loadBitmap(url, corners));
		} else {
			image.setImageResource(R.drawable.loading);// 加载提示图像
			if (animate) {
				// This cast requires R.drawable.loading to be an AnimationDrawable.
				AnimationDrawable anim = (AnimationDrawable) image.getDrawable();
				AnimationStarter animationStarter = new AnimationStarter(anim);
				ViewTreeObserver vto = image.getViewTreeObserver();// 获取ViewTreeObserver
				// Starting is deferred to pre-draw, once the view is being drawn.
				vto.addOnPreDrawListener(animationStarter);// 添加预绘制监听
			}
			ImageLoadTask imageLoadTask = new ImageLoadTask(context, corners);// 创建任务
			imageLoadTask.loadInto(url, image, R.drawable.pic_default);// 执行任务下载图像
		}
	}

}
