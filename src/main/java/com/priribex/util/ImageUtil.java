/*
 * Static image helpers for the app's views: aspect-ratio height calculations for fixed picture
 * layouts, bitmap transforms such as rounded corners, shadows, cropping, sampling and Base64, and
 * loading entry points that first check ImageCache and fall back to the loader classes. Type icons
 * are built from a string of '0'/'1' flags: each '1' picks the icon at that index in
 * R.array.type_icons, the icons are drawn in one row, and the result is kept in ImageCache under
 * the flag string so later calls read it from disk.
 */
package com.priribex.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;

import com.priribex.R;
import com.priribex.loader.BackgroundImageLoader;
import com.priribex.loader.HeadImageLoader;
import com.priribex.loader.ImageShowTask;
import com.priribex.loader.MovieImageLoader;
import com.priribex.loader.MovieListImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageUtil implements OriginalPriribex {

    /**
     * Height for a 314:458 picture, truncated by integer division, e.g. width 314 gives 458 and
     * width 100 gives 145.
     */
    private static int getIndexPicHeightByWidth(final int width) {
        return width * 458 / 314;
    }

    /**
     * Draws the icons side by side on one bitmap, sizing each to the first icon's intrinsic size;
     * e.g. three 20 px icons with 10 px spacing give 3*20 + 2*10 = 80 px. Returns null for a null
     * or empty list.
     */
    private static Drawable combineDrawables(Resources resources, List<Drawable> drawableList, int spaceBetweenIcons) {
        Drawable drawable = null;
        if (drawableList != null) {
            int size = drawableList.size();
            if (size != 0) {
                Drawable tmp = drawableList.get(0);
                int singleIconWidth = 0;
                int singleIconHeight = 0;
                int iconsWidth = 0;
                if (tmp != null) {
                    singleIconWidth = tmp.getIntrinsicWidth();
                    singleIconHeight = tmp.getIntrinsicHeight();
                    iconsWidth = size * singleIconWidth + (size - 1) * spaceBetweenIcons;
                }

                Bitmap bitmap = Bitmap.createBitmap(iconsWidth, singleIconHeight, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);

                for (int i = 0; i < size; i++) {
                    tmp = drawableList.get(i);
                    int left = i * (singleIconWidth + spaceBetweenIcons);
                    int right = left + singleIconWidth;
                    tmp.setBounds(left, 0, right, singleIconHeight);
                    tmp.draw(canvas);
                }
                // Empties the caller's list once all icons are drawn.
                drawableList.clear();
                drawable = new BitmapDrawable(resources, bitmap);
            }
        }
        return drawable;
    }

    /**
     * Each '1' at position i of code adds the drawable at index i of R.array.type_icons; other
     * characters are skipped. Returns null for a null code.
     */
    private static Drawable createTypeIconsDrawable(String code, Context context) {
        if (code == null) {
            return null;
        }
        long start = System.currentTimeMillis();
        AppLog.debug("---", "start time: " + start);
        Drawable drawable;
        List<Drawable> drawableList = new ArrayList<Drawable>();
        Resources resources = context.getResources();
        TypedArray icons = resources.obtainTypedArray(R.array.type_icons);
        int length = code.length();
        for (int i = 0; i < length; i++) {
            boolean has = code.charAt(i) == '1';
            if (has) {
                int colorId = icons.getResourceId(i, 0);
                Drawable icon = context.getResources().getDrawable(colorId);
                if (icon != null) {
                    drawableList.add(icon);
                }
            }
        }
        // The TypedArray must be recycled once the resource ids have been read.
        icons.recycle();
        // 5 dp is used both as the gap between icons and in the bounds set below.
        int padding = MyUtil.dip2px(context, 5.0F);
        drawable = combineDrawables(resources, drawableList, padding);
        if (drawable != null) {
            drawable.setBounds(0, 0, padding, 0);
        }

        long end = System.currentTimeMillis();
        AppLog.debug("---", "create drawable[" + code + "] spent time: " + (end - start));
        return drawable;
    }

    /**
     * True for null or any string with no '1', e.g. "000" is blank and "010" is not; callers use
     * it to skip building an empty icon row.
     */
    private static boolean isBlankTypeCode(String code) {
        boolean blank = true;
        if (code != null) {
            for (char c : code.toCharArray()) {
                if (c == '1') {
                    blank = false;
                    break;
                }
            }
        }
        return blank;
    }

    /**
     * Encodes as JPEG at quality 90, so any transparency is lost; Base64.DEFAULT inserts line
     * breaks in longer output.
     */
    public static String bitmap2Base64(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            byte[] buffer = baos.toByteArray();
            return Base64.encodeToString(buffer, Base64.DEFAULT);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Width is half the screen minus twice the offset; e.g. screen 720 and offset 10 give 340, so
     * Brand returns 340x340 and Market 340x495 (340*458/314 truncated). For any other type the
     * height stays 0.
     */
    public static int[] computeIndexPicDimension(Context context,int offset,IndexPicType type) {
        int width = 0;
        int height = 0;
        width = MyUtil.getScreenWidth(context) / 2 - offset * 2;
        switch (type) {
            case Brand:
                height = width;
                break;
            case Market:
                height = getIndexPicHeightByWidth(width);
                break;
        }
        return new int[]{width, height};
    }

    /**
     * Paints a filled rounded rectangle as a mask, then SRC_IN keeps only the source pixels inside
     * it, and finally strokes a 2 px light grey border on the same outline. The source bitmap is
     * left untouched and not recycled.
     */
    public static Bitmap convert2RoundCorner(Bitmap bitmap, int roundPx) {
        Bitmap output = null;
        if(bitmap == null){
            return null;
        }
        output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
         
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
         
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
         
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        paint.setColor(0xFFcfcfcf);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
         
        return output;
    }

    public static Drawable convertBitmap2Drawable(Bitmap bitmap,Context context) {
        Resources resources = context.getResources();
        return new BitmapDrawable(resources,bitmap);
    }

    /**
     * Treats the intrinsic size as dp and converts it to pixels before drawing, so the bitmap is
     * scaled up on dense screens.
     */
    public static Bitmap convertDrawable2Bitmap(Drawable drawable, Context context) {

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        width = MyUtil.dip2px(context,width);
        height = MyUtil.dip2px(context,height);
        Bitmap bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * extractAlpha with an OUTER blur gives a halo mask larger than the source; alphaXY receives
     * the mask's offset relative to the source, so drawing the source at the negated offset sits
     * it inside the halo, e.g. offset (-10,-10) draws it at (10,10). Returns null for a null
     * source.
     */
    public static Bitmap drawShadow(Bitmap origin, int radius) {
        Bitmap bitmap = null;
        if(origin != null){
            BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER);
            Paint paint = new Paint();
            paint.setMaskFilter(filter);
            int alphaXY[] = new int[2];
            bitmap = origin.extractAlpha(paint, alphaXY);


            // The copy is mutable and in a colour format so the original can be drawn on top of
            // the mask.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_4444, true);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(origin, -alphaXY[0], -alphaXY[1], null);
        }
        return bitmap;
    }

    /**
     * Builds a repeat-tiled, dithered background from project_content_bg.
     */
    public static BitmapDrawable getBitmapDrawable(Resources resources) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.project_content_bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bitmapDrawable.setDither(true);
        return bitmapDrawable;
    }

    /**
     * Crops to the top height rows; height must not exceed the source height. The source is recycled
     * unless it is itself returned, so callers must not use it afterwards.
     */
    public static Bitmap getImageWithGivenHeight(Bitmap source, int height) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), height);
        if (bitmap != source) {
            source.recycle();
        }
        return bitmap;
    }

    /**
     * These helpers each scale width by a fixed ratio with truncating integer maths; e.g. 300
     * gives 437 here, and a 600 px movie picture gets 840.
     */
    public static int getMarketImagePicHeightByWidth(final int width) {
        return width * 437 / 300;
    }

    public static int getMarketIntroPicHeightByWidth(final int width) {
        return width * 360 / 640;
    }

    public static int getMovieImagePicHeightByWidth(final int width) {
        return width * 840 / 600;
    }

    public static int getNewProductDetailPicHeightByWidth(final int width) {
        return width * 480 / 640;
    }

    public static int getNewProductPicHeightByWidth(final int width) {
        return width * 480 / 640;
    }

    public static int getStoreIntroPicHeightByWidth(final int width) {
        return width * 360 / 640;
    }

    public static int getStoreLogoHeightByWidth(final int width) {
        return width * 100 / 150;
    }

    public static int getTuangouImagePicHeightByWidth(final int width) {
        return width * 345 / 280;
    }

    /**
     * Looks the flag string up in the disk cache first and only builds and stores the icon row on
     * a miss; the flag string itself is the cache key.
     */
    public static Drawable getMovieTypeIcons(String code, Context context) {
        if (isBlankTypeCode(code)) {
            return null;
        }
        Drawable drawable;
        ImageCache cache = ImageCache.getInstance(context);
        drawable = cache.getDrawableCache(code);
        if (drawable == null) {
            drawable = createTypeIconsDrawable(code, context);
            cache.cacheDrawable(code, drawable);
        }
        return drawable;
    }

    public static Drawable getTypeIcons(String code, Context context) {
        if (isBlankTypeCode(code)) {
            return null;
        }
        Drawable drawable;
        // The leading '0' shifts every flag one place, so position i of the caller's string
        // selects icon i+1 and icon 0 is never used, e.g. "101" becomes "0101" and picks icons 1
        // and 3. The prefixed string is also the cache key, keeping it apart from
        // getMovieTypeIcons entries.
        code = "0" + code;
        ImageCache cache = ImageCache.getInstance(context);
        drawable = cache.getDrawableCache(code);
        if (drawable == null) {
            drawable = createTypeIconsDrawable(code, context);
            cache.cacheDrawable(code, drawable);
        }
        return drawable;
    }


    /**
     * A disk cache hit is applied at once; otherwise BackgroundImageLoader fetches the url and is
     * given defaultRes.
     */
    public static void loadBackgroundForView(String url, View view, boolean needCache, Context context, int defaultRes) {
        Bitmap bitmap = ImageCache.getInstance(context).getCache(url);
        if (bitmap != null) {
            Resources resources = context.getResources();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
            view.setBackgroundDrawable(bitmapDrawable);
        } else {
            BackgroundImageLoader loader = new BackgroundImageLoader(context, needCache);
            loader.loadImage(url, view, defaultRes);
        }
    }

    public static void loadHeadImage(String url, ImageView imageView, boolean needCache, Context context) {
        HeadImageLoader loader = new HeadImageLoader(context, needCache);
        loader.loadImage(url, imageView, R.drawable.button_number_head_normal);
    }

    public static void loadMovieImage(String url, ImageView imageView, int defaultRes, boolean needCache, boolean needAlpha, Context context, int loading, int type) {
        loadMovieImage(url, imageView, defaultRes, needCache, needAlpha, false, context, loading, type);
    }

    /**
     * The cache is checked with type in the radius position, so the hit depends on the same url
     * and type having been cached. On a miss a placeholder is shown first (defaultRes, or
     * transparent when it is 0) before MovieImageLoader starts.
     */
    public static void loadMovieImage(String url, ImageView imageView, int defaultRes, boolean needCache, boolean needAlpha, boolean needRound, Context context, int loading, int type) {
        Bitmap bitmap = ImageCache.getInstance(context).getCache(url, type);
        if (bitmap != null) {
            if (needAlpha) {
                ImageUtil.startAlphaAnimation(imageView, context);
            }
            imageView.setImageBitmap(bitmap);
        } else {
            if (defaultRes != 0) {
                Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), defaultRes);
                imageView.setImageBitmap(defaultBitmap);
            } else {
                imageView.setImageResource(R.color.transparent);
            }
            MovieImageLoader loader = new MovieImageLoader(context, needCache, type);
            loader.loadImage(url, imageView, loading);
        }
    }

    /**
     * With fixHeight > 0 the shown image is cropped to its top fixHeight rows; cropping can
     * recycle the bitmap it was given.
     */
    public static void loadMovieImageForListView(String url, int fixHeight, ImageView imageView, int position, ListView listView, boolean needRound, int defaultRes, int loading, Context context, int type) {
        Bitmap bitmap = ImageCache.getInstance(context).getCache(url);
        if (bitmap != null) {
            ImageUtil.startAlphaAnimation(imageView, context);
            if (fixHeight > 0) {
                imageView.setImageBitmap(getImageWithGivenHeight(bitmap, fixHeight));
            } else {
                imageView.setImageBitmap(bitmap);
            }
        } else {
            if (defaultRes != 0) {
                Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), defaultRes);
                if (needRound) {
                    Bitmap roundBitmap = ImageUtil.convert2RoundCorner(defaultBitmap, 5);
                    if(fixHeight >0){
                        imageView.setImageBitmap(getImageWithGivenHeight(roundBitmap, fixHeight));
                    }else{
                        imageView.setImageBitmap(roundBitmap);
                    }
                    // Safe to free here because convert2RoundCorner drew into a new bitmap.
                    defaultBitmap.recycle();
                } else {
                    if(fixHeight >0){
                        imageView.setImageBitmap(getImageWithGivenHeight(defaultBitmap, fixHeight));
                    }else{
                        imageView.setImageBitmap(defaultBitmap);
                    }
                }
            } else {
                imageView.setImageResource(R.color.transparent);
            }
            MovieListImageLoader loader = new MovieListImageLoader(context, needRound, loading, fixHeight, type);
            loader.loadImage(url, position, listView, imageView.getId());
        }
    }

    public static void loadMovieImageForListView(String url, ImageView imageView, int defaultRes, ListView listView, boolean round, Context context, int resourceId, int type) {
        // A zero resourceId falls back to loading_image_default for both the placeholder and the
        // loading image.
        if (resourceId != 0) {
            loadMovieImageForListView(url,0, imageView, defaultRes, listView, round, resourceId, resourceId, context, type);
        } else {
            loadMovieImageForListView(url,0, imageView, defaultRes, listView, round, R.drawable.loading_image_default, R.drawable.loading_image_default, context, type);
        }
    }

    public static void showImage(ImageView imageView,String url ,int type,boolean isNeedAlpha,int resourceId, Context context) {
        // The url is attached to the view under this tag key before the task runs.
        imageView.setTag(R.id.setting_view_image_show_setting, url);
        new ImageShowTask(imageView, url, type, isNeedAlpha, resourceId, context).display();
    }

    public static void showImage(ImageView imageView, String url , int type, boolean isNeedAlpha, Context context){
        showImage(imageView,url,type,isNeedAlpha,0,context);
    }

    public static void startAlphaAnimation(ImageView imgView, Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.alpha_show);
        imgView.startAnimation(animation);
    }

    /**
     * Reads only the bounds first, then decodes with a sample size of height/320, at least 1; e.g.
     * a 1000 px tall file gives 3, which the decoder may round down to a power of two. A missing
     * file gives height 0, so the size is 1 and the second decode returns null.
     */
    public static Bitmap uri2Bitmap(String url) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url,opt);
        opt.inJustDecodeBounds = false;
        final int SCREEN_HEIGHT=320;
        int be = (int)(opt.outHeight / (float)SCREEN_HEIGHT);
        if(be <= 0){
            be = 1;
        }
        opt.inSampleSize = be;
        Bitmap tmp = BitmapFactory.decodeFile(url,opt);
        return tmp;
    }
}
