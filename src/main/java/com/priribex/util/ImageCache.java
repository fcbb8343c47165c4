/*
 * Keeps decoded images as compressed files in one app cache directory, keyed by a url or filename
 * plus a corner-radius value, and reads them back as Bitmap or Drawable. A single process-wide
 * instance is built on first use; at that point it clears the cache directory if its volume has
 * under 100 MB free. Writers delete any existing file for the key and then compress into it.
 * Readers resolve the same key through CacheFileUtil.getCacheFile, so a lookup finds a file only
 * when it passes the same name and radius that were used to write it.
 */
package com.priribex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缓存容器
 * <p/>
 * 同时使用文件缓存
 */
public class ImageCache implements OriginalPriribex {
    /**
     * volatile so that double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile ImageCache instance;
    private File cacheDir;
    /**
     * Kept from the first getInstance call only; contexts passed on later calls are ignored.
     */
    private Context context;

    private ImageCache(Context context) {
        this.context = context;
        cacheDir = CacheFileUtil.getCacheDir(context);
        //检查缓存目录所在存储空间是否不足，不足时清理缓存文件
        if (isStorageLow()) {
            CacheFileUtil.clearCache(cacheDir);
        }
    }

    private boolean isStorageLow() {
        try {
            StatFs stat = new StatFs(cacheDir.getAbsolutePath());
            // Converts free space to whole megabytes, e.g. 20000 free blocks of 4096 bytes is
            // 81,920,000 bytes, which gives 78 MB and counts as low.
            long availableSize = (long) stat.getAvailableBlocks() * stat.getBlockSize() / 1024L / 1024L;
            int availableMb = (int) availableSize;
            return availableMb < 100;
        } catch (Exception e) {
            // Any failure reading the volume is treated as enough space, so the cache is left
            // alone.
            return false;
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when bitmap is null; otherwise returns the target file even if compression
     * failed, so a non-null result does not prove the file holds an image.
     */
    public File cache(String url, int roundCornerRadius, Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        File file = null;
        if (bitmap != null) {
            // Re-resolves the directory if it is unset, the same guard every read and write method
            // uses before touching cacheDir.
            if (cacheDir == null) {
                cacheDir = CacheFileUtil.getCacheDir(context);
            }
            file = CacheFileUtil.getCacheFile(url, roundCornerRadius, cacheDir);
            // Removes the old entry first so the stream starts from an empty file for this key.
            if(file.exists()){
                file.delete();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Quality 80 matters only for lossy formats such as JPEG.
                bitmap.compress(compressFormat, 80, fos);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return file;
    }

    public File cache(String url, Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        // Radius -1 is the key used by the one-argument getCache, so pair the two when no rounding
        // is involved.
        return cache(url, -1,bitmap,compressFormat);
    }

    /**
     * Turns the drawable into a bitmap via ImageUtil and stores it as PNG; returns null for a null
     * drawable.
     */
    public File cacheDrawable(String url, int roundCornerRadius, Drawable drawable) {
        File file = null;
        if(drawable != null ){
            if (cacheDir == null) {
                cacheDir = CacheFileUtil.getCacheDir(context);
            }
            file = CacheFileUtil.getCacheFile(url, roundCornerRadius, cacheDir);
            if(file.exists()){
                file.delete();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                Bitmap bitmap = ImageUtil.convertDrawable2Bitmap(drawable,context);
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }

        }
        return file;
    }

    public File cacheDrawable(String url,Drawable drawable) {
        // Radius -1 matches the one-argument getDrawableCache lookup.
        return cacheDrawable(url, -1,drawable);
    }

    public Bitmap getCache(String filename) {
        return getCache(filename, -1);
    }

    /**
     * Returns null when the file is absent or BitmapFactory cannot decode it.
     */
    public Bitmap getCache(String filename, int roundCornerRadius) {
        if (cacheDir == null) {
            cacheDir = CacheFileUtil.getCacheDir(context);
        }
        File file = CacheFileUtil.getCacheFile(filename, roundCornerRadius, cacheDir);
        Bitmap temp = null;
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                temp = BitmapFactory.decodeStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return temp;
    }

    public Drawable getDrawableCache(String filename) {
        return getDrawableCache(filename, -1);
    }

    /**
     * Same lookup as getCache but builds a Drawable straight from the stream; null when the file
     * is absent or unreadable as an image.
     */
    public Drawable getDrawableCache(String filename, int roundCornerRadius) {
        if (cacheDir == null) {
            cacheDir = CacheFileUtil.getCacheDir(context);
        }
        File file = CacheFileUtil.getCacheFile(filename, roundCornerRadius, cacheDir);
        Drawable temp = null;
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                temp = Drawable.createFromStream(fis,null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return temp;
    }
}
