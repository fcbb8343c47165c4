package com.unionpay.upomp.parcel;

import java.io.File;
import java.util.List;

/**
 * 缓存清理线程类
 * 
 */
class CacheTrimThread extends Thread {
	
	/** 文件缓存 */
	final ImageCache cache;
	/** 要删除的文件名称列表 */
	final List names;
	
	/**
	 * 构造方法
	 * 
	 * @param cache 文件缓存
	 * @param names 要删除的文件名称列表
	 */
	CacheTrimThread(ImageCache cache, List names) {
		this.cache = cache;
		this.names = names;
	}

	@Override
	public void run() {
		// Re-resolves cacheDir first, since mount state may differ from when the cache was built;
		// deletes only listed names.
		cache.initCacheDir();// 初始化缓存目录
		// 过滤文件名
		File[] filteredFiles = cache.cacheDir.listFiles(new ListedNameFilter(this));
		for (File file : filteredFiles) {
			file.delete();// 删除缓存文件
		}
	}

}
