package com.priribex.util;

import android.content.Context;

import java.io.File;

/**
 * Where pictures are kept: downloaded ones in the cache folder, one file per address (and corner
 * radius), and the user's own pictures in the files folder.
 */
public class CacheFileUtil {

	private static File dir(File parent, String name) {
		File dir = new File(parent, name);
		dir.mkdirs();
		return dir;
	}

	public static File getCacheDir(Context context) {
		return dir(context.getCacheDir(), "images");
	}

	public static File getImageDir(Context context) {
		return dir(context.getFilesDir(), "pictures");
	}

	/**
	 * The file for a picture address, or null for no address; a radius of -1 stands for a picture
	 * without round corners.
	 */
	public static File getCacheFile(String url, int roundCornerRadius, File dir) {
		if (url == null) {
			return null;
		}
		String name = url.replaceAll("[^A-Za-z0-9._-]", "_");
		return new File(dir, roundCornerRadius < 0 ? name : roundCornerRadius + "_" + name);
	}

	public static File getCachedFile(String url, File dir) {
		return getCacheFile(url, -1, dir);
	}

	public static File getFile(String url, File dir) { return getCachedFile(url, dir); }

	public static void deleteFile(String url, File dir, Context context) {
		getCachedFile(url, dir).delete();
	}

	public static void clearCache(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
