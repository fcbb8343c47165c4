/*
 * Downloads one image on a background thread, stores it through ImageCache, decodes it into a
 * Bitmap, optionally rounds its corners, and then shows it in an ImageView on the UI thread.
 * loadInto packs the URL, view and error drawable id into the task parameters; decodeImage copies
 * the view and id into fields during the background step, and showBitmap reads them in
 * onPostExecute. A null bitmap shows the error drawable instead.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

public class ImageLoadTask extends AsyncLoadTask {

    private Context context;

    /**
     * When true, each decoded bitmap is passed through ImageUtils.roundCorners with 5.
     */
    private boolean useBlur;

    private ImageView imageView;

    private int errorResId;

    public ImageLoadTask(Context context, boolean useBlur) {
        this.context = context;
        this.useBlur = useBlur;
    }

    /**
     * Parameters must come in the order String URL, ImageView, Integer error id; another order
     * throws ClassCastException, which is not caught. Returns null when no connection opens or an
     * I/O exception is caught.
     */
    protected Bitmap decodeImage(final Object... urls) {
        InputStream in = null;
        FileInputStream fin = null;
        Bitmap bitmap = null;
        String uri = null;
        try {
            uri = (String) urls[0];
            imageView = (ImageView) urls[1];
            errorResId = (Integer) urls[2];

            HttpURLConnection httpConn = HttpConnections.openPostConnection(uri, context);
            if (httpConn == null) {
                return null;
            }
            in = httpConn.getInputStream();
            if (in != null) {
                // prefer the cached copy; fall back to decoding the network stream
                File output = ImageCache.getInstance(context).saveStream(uri, in);
                // The cached file is decoded only when it exists and is non-empty; otherwise the
                // network stream is decoded directly.
                if (output != null && output.exists() && output.length() > 0) {
                    fin = new FileInputStream(output);
                    bitmap = BitmapFactory.decodeStream(fin);
                } else {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap != null && useBlur) {
                    bitmap = ImageUtils.roundCorners(bitmap, 5);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Passes the three values in the order decodeImage expects; an AsyncTask can only be executed
     * once, so each image needs a new task.
     */
    public void loadInto(String url, ImageView image, int errorResId) {
        execute(url, image, errorResId);
    }

    @Override
    protected void release() {
        super.release();
        // Drops the view reference so the task does not keep the view alive.
        imageView = null;
    }

    protected void showBitmap(final Bitmap bitmap) {
        // Stops a running loading animation before its drawable is replaced by the result.
        final Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animDrawable = (AnimationDrawable) drawable;
            if (animDrawable != null && animDrawable.isRunning()) {
                animDrawable.stop();
            }
        }

        if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(errorResId);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap) result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return decodeImage(params);
    }

}
