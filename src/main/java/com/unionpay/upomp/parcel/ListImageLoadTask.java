/*
 * Downloads an image on a background thread, stores it through ImageCache, decodes and optionally
 * rounds it, then places it into one row of a ListView. It keeps the row position, list and child
 * view id in place of a view, and on the UI thread looks the row up again, updating it only while
 * it is near the visible range. A failed load shows the default picture. loadInList supplies the
 * parameters; decodeImage copies them into fields that showBitmap reads.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.priribex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

public class ListImageLoadTask extends AsyncLoadTask {

    private Context context;

    /**
     * When true, each decoded bitmap is passed through ImageUtils.roundCorners with 5.
     */
    private boolean useBlur;

    private ListView listView;

    private int viewId;

    private int position;

    public ListImageLoadTask(Context context, boolean useBlur) {
        this.context = context;
        this.useBlur = useBlur;
    }

    // only touches rows that are (nearly) on screen
    private void updateItemImage(final int position, final int id, final Bitmap bitmap) {
        // Accepts one row beyond each edge of the visible range: with first 10 and last 15,
        // positions 9 to 16 pass. The child index is position minus first visible, so 9 gives -1
        // and 16 gives 6 past the six children; getChildAt returns null for those, which the check
        // below skips.
        if (position >= listView.getFirstVisiblePosition() - 1 && position <= listView.getLastVisiblePosition() + 1) {
            final View view = listView.getChildAt(position - listView.getFirstVisiblePosition());
            if (view != null) {
                ImageView imageView = (ImageView) view.findViewById(id);
                if (imageView != null) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(R.drawable.pic_default);
                    }
                }
            }
        }
    }

    /**
     * Parameters must come in the order String URL, Integer position, ListView, Integer view id;
     * another order throws ClassCastException, which is not caught. Returns null when no
     * connection opens or an I/O exception is caught.
     */
    protected Bitmap decodeImage(final Object... urls) {
        InputStream in = null;
        FileInputStream fin = null;
        HttpURLConnection httpConn = null;
        Bitmap bitmap = null;
        String uri = null;
        try {
            uri = (String) urls[0];
            position = (Integer) urls[1];
            listView = (ListView) urls[2];
            viewId = (Integer) urls[3];
            
            httpConn = HttpConnections.openPostConnection(uri, context);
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
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The connection is released only after both streams are closed.
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }

        return bitmap;
    }

    /**
     * Passes the values in the order decodeImage expects; each AsyncTask executes only once, so
     * each row image needs a new task.
     */
    public void loadInList(String url, int position, ListView listView, int viewId) {
        execute(url, position, listView, viewId);
    }

    protected void showBitmap(final Bitmap bitmap) {
        updateItemImage(position, viewId, bitmap);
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
