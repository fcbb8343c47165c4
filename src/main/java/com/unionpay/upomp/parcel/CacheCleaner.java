/*
 * Background thread that deletes every entry listed directly in the ImageCache's cache directory.
 */
package com.unionpay.upomp.parcel;

import java.io.File;

/**
 * 缓存清理线程(清空缓存目录)
 * 
 */
class CacheCleaner extends Thread {
	
	/** 文件缓存 */
	final ImageCache cache;

	/**
	 * 构造方法
	 * 
	 * @param cache 文件缓存
	 */
	CacheCleaner(ImageCache cache) {
		this.cache = cache;
	}
	
	@Override
	public void run() {
		File[] files = cache.cacheDir.listFiles();// 列出所有缓存文件，不过滤
		// listFiles returns null when the directory is missing or unreadable, so there is nothing
		// to delete.
		if (files == null) {
			return;
		}
		for (File file : files) {
			file.delete();// 删除缓存文件
		}	
	}

}
